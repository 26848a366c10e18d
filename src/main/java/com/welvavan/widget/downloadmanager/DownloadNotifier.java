/*
 * Builds and shows the unzipping, download-complete and install-complete notifications for a game.
 * Each method resolves the game id to a GameInfo through the SessionManager singleton and returns
 * without showing anything when the id is empty or no info is found. Tapping opens the game's
 * detail screen, or, for the two completion notices, the installed app's own launch intent when
 * the package manager has one. DownloadStatusHandler calls these methods as session statuses
 * change.
 */
package com.welvavan.widget.downloadmanager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welvavan.gametools.api.data.crack.GameInfo;
import com.welvavan.gametools.service.NotificationHelper;
import com.welvavan.gametools.ui.game.GameDetailActivity;
import com.noroot.gametools.R;

public class DownloadNotifier {
    public static void showUnzippingNotification(OperationSession session, Context context) {
        String gameId = session.getGameId();
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        GameInfo gameInfo = SessionManager.getInstance().queryGameInfo(gameId);
        if (gameInfo == null) {
            return;
        }

        Intent gameActionIntent = null;
        gameActionIntent = new Intent(context, GameDetailActivity.class);

        // Reorder-to-front brings an existing detail screen forward instead of stacking another
        // copy.
        gameActionIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The app id string is parsed as a long here, so a non-numeric id throws
        // NumberFormatException.
        gameActionIntent.putExtra("id", Long.valueOf(gameInfo.getAppId()));

        String title = gameInfo.getTitle();
        gameActionIntent.putExtra("title", title);
        gameActionIntent.putExtra("EXTRA_HOME", true);

        String message = gameInfo.getTitle();
        // The progress text is the status_unzipping string formatted with the session's radio
        // value.
        String progress = context.getString(R.string.status_unzipping, session.getRadio());
        // The game id is passed as the notification key here, while both completion notices below
        // pass null.
        NotificationHelper.getInstance().showNotification(gameActionIntent, message, progress,
                R.drawable.stat_notify_install, gameId);
    }

    public static void showDownloadCompleteNotification(final String gameId, Context context) {
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        GameInfo gameInfo = SessionManager.getInstance().queryGameInfo(gameId);
        if (gameInfo == null) {
            return;
        }
        Intent gameActionIntent = null;
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry, which falls back to the detail screen with the same extras as the
        // unzipping notice.
        gameActionIntent = context.getPackageManager().getLaunchIntentForPackage(
                gameInfo.getPackageName());
        if (gameActionIntent == null) {
            gameActionIntent = new Intent(context, GameDetailActivity.class);

            gameActionIntent.putExtra("id", Long.valueOf(gameInfo.getAppId()));
            String title = gameInfo.getTitle();
            gameActionIntent.putExtra("title", title);
            gameActionIntent.putExtra("EXTRA_HOME", true);
        }
        String message = gameInfo.getTitle();
        String progress = context.getString(R.string.notif_download_successful, gameInfo.getTitle());
        String notifId = gameInfo.getAppId();
        // Whatever notification is held under the app id is cleared before the success notice,
        // which is itself shown with a null key.
        NotificationHelper.getInstance().clearNotification(notifId);
        NotificationHelper.getInstance().showNotification(gameActionIntent, message, progress,
                R.drawable.stat_notify_install, null);
    }

    public static void showInstallCompleteNotification(String gameId, Context context) {
        if (TextUtils.isEmpty(gameId)) {
            return;
        }

        GameInfo gameInfo = SessionManager.getInstance().queryGameInfo(gameId);
        if (gameInfo == null) {
            return;
        }
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                gameInfo.getPackageName());
        if (launchIntent == null) {
            launchIntent = new Intent(context, GameDetailActivity.class);

            launchIntent.putExtra("id", Long.valueOf(gameInfo.getAppId()));

            String title = gameInfo.getTitle();
            launchIntent.putExtra("title", title);
            launchIntent.putExtra("EXTRA_HOME", true);
        }
        String message = gameInfo.getTitle();
        String progress = context
                .getString(R.string.notif_install_successful, gameInfo.getTitle());
        String id = gameInfo.getAppId();
        // Clears the notification held under the app id before showing the install notice with a
        // null key, as in the download-complete case.
        NotificationHelper.getInstance().clearNotification(id);
        NotificationHelper.getInstance().showNotification(launchIntent, message, progress,
                R.drawable.stat_notify_install, null);

    }
}
