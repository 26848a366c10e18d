/*
 * Lets the user pick an app to play a video URL. resolveIntent builds and caches a view intent
 * whose MIME type comes from the activity's type. onAppSelected points that intent at the chosen
 * app, starts it and finishes the activity. Calls must come in that order, because the intent and
 * context exist only after resolveIntent.
 */
package com.welvavan.gametools.ui.game;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.welvavan.widget.dialog.AppInfo;
import com.welvavan.widget.dialog.AppSelector;

class VideoAppLauncher implements AppSelector {
    final PlayVideoActivity activity;
    private Context context = null;
    private String url = null;
    private Intent intent = null;

    public VideoAppLauncher(PlayVideoActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public Intent resolveIntent(Context context) {
        // Later calls return the cached intent and keep the first context.
        if (intent != null) {
            return intent;
        }
        this.context = context;
        intent = new Intent(Intent.ACTION_VIEW);
        // With activity.type "mp4", for example, the type becomes "video/mp4".
        intent.setDataAndType(Uri.parse(url), "video" + "/" + activity.type);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return intent;
    }

    @Override
    public void onAppSelected(AppInfo appInfo) {
        // Relies on resolveIntent having run, since intent and context are only set there.
        intent.setComponent(new ComponentName(appInfo.packageName, appInfo.className));
        // The type is reset to video/mp4 for the launch, whatever activity.type was.
        intent.setDataAndType(Uri.parse(url), "video/mp4");
        context.startActivity(intent);
        activity.finish();
    }

    @Override
    public boolean acceptPackageInfo(PackageInfo packageInfo) {
        // 对各应用程序过滤
        return false;
    }

    @Override
    public boolean acceptPackage(String packageName) {
        // 所有应用程序都可以显示
        return true;
    }
}
