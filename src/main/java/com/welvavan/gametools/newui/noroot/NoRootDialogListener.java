package com.welvavan.gametools.newui.noroot;

import com.welvavan.widget.dialog.MessageDialogCallback;

// 网络提示对话框: 确定 starts the patch of the game the dialog asked about (activity.pendingKey)
class NoRootDialogListener implements MessageDialogCallback
{
    final NoRootGamesActivity activity;

    NoRootDialogListener(NoRootGamesActivity activity)
    {
        this.activity = activity;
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
        GameInfoManager.getInstance().applyPatch(activity.pendingKey);
    }
}
