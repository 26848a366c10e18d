package com.welvavan.gametools.ui.adapter;

import com.welvavan.gametools.api.data.Toggles;
import com.welvavan.gametools.api.serial.LoginManager;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.widget.dialog.MessageDialogCallback;

/**
 * Answer to "this resource needs the download manager": confirming turns the download manager back
 * on (downloads no longer go to the browser) and saves the setting.
 */
class ForceDownloadManagerListener
        implements MessageDialogCallback
{
    final GameListAdapter owner;

    ForceDownloadManagerListener(GameListAdapter owner)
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
        Toggles toggles = HTApplication.getDataManager();
        toggles.setFlagThree(false);
        LoginManager.getInstance().saveConfig(toggles);
    }
}
