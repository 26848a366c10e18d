package com.welvavan.gametools.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.noroot.gametools.R;
import com.welvavan.AppStart;
import com.welvavan.gametools.api.data.Toggles;
import com.welvavan.gametools.api.data.feed.FeedStats;
import com.welvavan.gametools.ui.HTApplication;

/**
 * The app's notifications: the new-message count (tapping opens the messages), push messages
 * (tapping opens the app) and download or install states, one per game.
 */
public class NotificationHelper {

    private static final String CHANNEL = "gametools";
    private static final int MESSAGE_ID = 1;
    private static final int DOWNLOAD_ID = 2;

    private static NotificationHelper instance = null;

    private final Context context;
    private final NotificationManager manager;

    private NotificationHelper(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "GameTools",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper(HTApplication.getAppContext());
        }
        return instance;
    }

    private Notification build(String channel, Intent intent, String title, String text, int icon, int number,
            int defaults, int requestCode) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channel) : new Notification.Builder(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each notification has its own request code, so one's extras don't overwrite another's.
        PendingIntent pending = PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return builder.setSmallIcon(icon).setContentTitle(title).setContentText(text)
                .setNumber(number).setContentIntent(pending).setAutoCancel(true).setDefaults(defaults).build();
    }

    /**
     * A message rings and vibrates as the settings say (Toggles flagOne = sound, flagTwo =
     * vibration): through the notification's defaults before Android 8, and since then through
     * its channel, which decides both, so each of the four combinations has its own channel.
     */
    private Notification buildMessage(Intent intent, String title, String text, int number, int requestCode) {
        Toggles toggles = HTApplication.getDataManager();
        boolean sound = toggles.getFlagOne();
        boolean vibrate = toggles.getFlagTwo();
        String channelId = "message" + (sound ? "_sound" : "") + (vibrate ? "_vibrate" : "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(channelId, "新消息", NotificationManager.IMPORTANCE_DEFAULT);
            if (!sound) {
                channel.setSound(null, null);
            }
            channel.enableVibration(vibrate);
            manager.createNotificationChannel(channel);
        }
        int defaults = (sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0);
        return build(channelId, intent, title, text, R.drawable.app_icon, number, defaults, requestCode);
    }

    /** The new-message notification, with the unread count; tapping opens the messages. */
    public void showMessageNotification(String title, String text, FeedStats stats) {
        Intent intent = new Intent().setClassName(context,
                "com.welvavan.gametools.ui.Profile.MessageHistoryActivity");
        manager.notify(MESSAGE_ID, buildMessage(intent, title, text, (int) stats.getStat0(), MESSAGE_ID));
    }

    public void cancelMessageNotification() {
        manager.cancel(MESSAGE_ID);
    }

    /** A pushed message; each id has its own notification, and tapping opens the app. */
    public void showPushNotification(String title, String text, long id) {
        manager.notify((int) id, buildMessage(new Intent(context, AppStart.class), title, text, 0, (int) id));
    }

    /**
     * A download or install state. With a game id the notification replaces the one shown
     * before for that game; without, one is kept for each title.
     */
    public void showNotification(Intent intent, String title, String text, int icon, String gameId) {
        String tag = gameId != null ? gameId : title;
        manager.notify(tag, DOWNLOAD_ID, build(CHANNEL, intent, title, text, icon, 0, 0, tag.hashCode()));
    }

    public void clearNotification(String gameId) {
        manager.cancel(gameId, DOWNLOAD_ID);
    }

    public void cancel(long gameId) {
        clearNotification(String.valueOf(gameId));
    }

    public void cancelAll() {
        manager.cancelAll();
    }
}
