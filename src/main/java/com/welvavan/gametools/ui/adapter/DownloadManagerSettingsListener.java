/*
 * Handles the confirm button of a window message by opening the system's app-details settings page
 * for the downloads provider package; the tip, cancel and other buttons do nothing.
 */
package com.welvavan.gametools.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.dialog.WindowMessageCallback;

/**
 * Answer to "the system download manager is disabled": confirming opens its settings page.
 */
class DownloadManagerSettingsListener
        implements WindowMessageCallback
{
    final GameListAdapter host;

    DownloadManagerSettingsListener(GameListAdapter host)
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
        // The package: URI picks whose details page opens, here the system downloads provider.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:com.android.providers.downloads"));
        try
        {
            host.activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            // startActivity throws when no activity handles the intent; the user gets an error
            // toast instead of a crash.
            ToastUtil.showError(host.activity, "无法打开系统设置");
        }
    }
}
