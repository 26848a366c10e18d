package com.welvavan.gametools.ui.game;

import com.welvavan.gametools.utils.ShareUtil;
import com.welvavan.widget.dialog.MessageDialogCallback;

/**
 * Answer to "share before downloading": confirming shares the game; the share is recorded by the
 * share receivers, after which the download goes ahead.
 */
class ShareRequiredListener
        implements MessageDialogCallback
{
    final CrackDetailView host;

    ShareRequiredListener(CrackDetailView host)
    {
        this.host = host;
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
        ShareUtil.share(host.activity, host.gameInfo, true, false, host.gameInfo.isShareFlag());
    }
}
