/*
 * Dialog callback for CrackDetailView in which only confirming does anything: it clears flag three
 * in the application's Toggles and saves that config through LoginManager, while the tip, cancel
 * and other buttons are ignored.
 */
package com.welvavan.gametools.ui.game;

import com.welvavan.gametools.api.data.Toggles;
import com.welvavan.gametools.api.serial.LoginManager;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.widget.dialog.MessageDialogCallback;

class LogoutListener
        implements MessageDialogCallback
{
    final CrackDetailView host;

    LogoutListener(CrackDetailView host)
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
        Toggles toggles = HTApplication.getDataManager();
        toggles.setFlagThree(false);
        LoginManager.getInstance().saveConfig(toggles);
    }
}
