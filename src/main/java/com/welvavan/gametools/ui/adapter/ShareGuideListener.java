package com.welvavan.gametools.ui.adapter;

import com.welvavan.gametools.api.data.crack.GameInfo;
import com.welvavan.gametools.api.data.crack.GameItem;
import com.welvavan.gametools.utils.ShareUtil;
import com.welvavan.widget.dialog.MessageDialogCallback;

/**
 * Answer to "share before downloading" for the game waiting in the adapter (pendingItem):
 * confirming shares it; the share is recorded by the share receivers, after which its download
 * goes ahead.
 */
class ShareGuideListener
        implements MessageDialogCallback
{
    final GameListAdapter owner;

    ShareGuideListener(GameListAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onTipClicked()
    {

    }

    @Override
    public void onCancelClicked()
    {

    }

    @Override
    public void onOtherClicked()
    {

    }

    @Override
    public void onConfirmClicked()
    {
        GameItem item = owner.pendingItem;
        owner.pendingItem = null;
        if (item == null)
        {
            return;
        }
        GameInfo info = new GameInfo(String.valueOf(item.getAppID()), 0, item.getAppVersion(), item.getVerCode(),
                item.getPackName(), item.getAppTitle(), item.getAppLogo(), null, item.getSd(), item.getBiz(),
                item.getExtract360(), item.isShareFlag(), item.getShareUrl(), item.getAppDesc(), item.getDownUrlList());
        ShareUtil.share(owner.hostActivity, info, true, false, item.isShareFlag());
    }
}
