/*
 * The screen that lists games which can be patched without root. onCreate sets up the header,
 * initialises the GameInfoManager singleton with the application context, binds its game list to a
 * GameListAdapter and registers three receivers, which refresh the list, start an uninstall or
 * start an APK install. onDestroy unregisters the receivers. The receivers and click listeners
 * call back into this activity's package-private members.
 */
package com.welvavan.gametools.newui.noroot;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.noroot.gametools.R;

import java.io.File;

public class NoRootGamesActivity extends BaseFrameActivity
{
    private RefreshReceiver refreshReceiver = null;
    private UninstallReceiver uninstallReceiver = null;
    private ApkInstallReceiver installReceiver = null;

    GameListAdapter gameAdapter;

    /**
     * Package name set by FixButtonClickListener before it shows the mobile-data warning dialog.
     */
    String pendingKey;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noroot);
        initHeader();

        // The application context is passed because the manager is a singleton that outlives this
        // activity; a second onCreate reuses the list that is already loaded.
        GameInfoManager.getInstance().init(HTApplication.getAppContext());
        final ListView gameList = (ListView)findViewById(R.id.GameList);
        gameAdapter = new GameListAdapter(this, this, GameInfoManager.getInstance().getGames());
        gameList.setAdapter(gameAdapter);

        refreshReceiver = new RefreshReceiver(this);
        uninstallReceiver = new UninstallReceiver(this);
        installReceiver = new ApkInstallReceiver(this);

        BroadcastHelper.registerUpdateListReceiver(refreshReceiver);
        BroadcastHelper.registerNoRootInstallReceiver(installReceiver);
        BroadcastHelper.registerNoRootUninstallReceiver(uninstallReceiver);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // The null checks cover an onCreate that stopped before the receivers were created.
        if (uninstallReceiver != null)
        {
            BroadcastHelper.unregisterReceiverQuietly(uninstallReceiver);
        }

        if (installReceiver != null)
        {
            BroadcastHelper.unregisterReceiverQuietly(installReceiver);
        }

        if (refreshReceiver != null)
        {
            BroadcastHelper.unregisterReceiverQuietly(refreshReceiver);
        }
    }

    private void initHeader()
    {
        msgLayout.setVisibility(View.GONE);
        dmLayout.setVisibility(View.GONE);

        //界面初始化
        titleText.setText("星云盒免ROOT游戏");
        // Both the back button and the header's back layout finish this screen.
        backButton.setOnClickListener(new ExitClickListener(this));
        headerBackLayout.setOnClickListener(new CloseClickListener(this));
    }

    // Opens the system uninstall screen for the given package
    void uninstallPackage(String packageName)
    {
        Uri packageUri = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        startActivity(uninstallIntent);
    }

    final void installApk(String apkPath)
    {
        File apkFile;

        // Null or empty paths, such as from a broadcast without the "path" extra, are ignored.
        if (apkPath == null || apkPath.length() == 0)
        {
            return;
        }

        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        apkFile = new File(apkPath);
        // A file URI with the APK MIME type makes the system package installer handle the intent.
        installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        startActivity(installIntent);
    }
}
