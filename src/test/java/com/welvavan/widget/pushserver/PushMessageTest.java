/*
 * Sends push traffic to the app as the push service delivers it, as broadcasts to the app's
 * receiver, and checks the effects. It covers the push service logging in and binding a cloud id,
 * message-count and plain notifications, and level changes. setUp clears three singletons that
 * would keep an earlier test's application, and gives the session a new key for user 2. Each
 * message is JSON whose type field picks the handling; types 0, 2 and 3 are tested.
 */
package com.welvavan.widget.pushserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.SessionInfo;
import com.welvavan.gametools.api.data.SessionKey;
import com.welvavan.gametools.api.push.PushStatus;
import com.welvavan.gametools.api.serial.LoginManager;
import com.welvavan.gametools.service.NotificationHelper;
import com.welvavan.gametools.service.PushService;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.gametools.ui.discovery.SettingsActivity;
import com.welvavan.utils.DeviceInfo;

import backend.BackendServer;
import backend.Store;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Push registration and the push messages, as the push service delivers them to the app's receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private Application app;
    private NotificationManager notifications;

    /**
     * Polls like the other helpers, then idles once more and asserts the condition, so a timeout
     * fails the test here.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // these singletons hold the application of an earlier test
        for (Class<?> cls : new Class<?>[] {NotificationHelper.class, LoginManager.class, SessionInfo.class}) {
            // Each class keeps its singleton in a static field named instance, set to null by
            // reflection.
            Field instance = cls.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        notifications = app.getSystemService(NotificationManager.class);
        // nanoTime keeps each test's session key distinct in the store.
        String key = "push-test-" + System.nanoTime();
        Store.add("sessions", new JSONObject().put("_key", key).put("userID", 2));
        Session.getInstance().setKey(new SessionKey(new JSONObject().put("_key", key).put("userID", 2)));
    }

    /**
     * The broadcast is limited to the app's package, and the main looper is idled so the receiver
     * has run when push returns.
     */
    private void push(String message) {
        app.sendBroadcast(new Intent(FrontiaPushMessageReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra("method", "message").putExtra("message", message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> shown() {
        return shadowOf(notifications).getAllNotifications();
    }

    @Test
    public void startingPushBindsTheUsersCloudIdAndTheNextStartReportsTheActivation() throws Exception {
        // The first start command logs in and starts push.
        ServiceController<PushService> service = Robolectric.buildService(PushService.class).create().startCommand(0, 1);
        JSONObject account = Store.find("accounts", "userID", 2);
        waitFor(() -> Session.getInstance().isLoggedIn());
        assertTrue(PushStatus.getInstance().isPushStarted());
        assertFalse(Session.getInstance().getToken().isEmpty());
        // The session token must equal the cloud user id the backend bound to user 2's account.
        assertEquals(Session.getInstance().getToken(), account.optString("cloudUserID"));

        // A second start reports the device's activation; the backend keys it by device code, with
        // the same time the app keeps.
        service.startCommand(0, 2);
        waitFor(() -> SessionInfo.getInstance().isActivated());
        JSONObject activation = Store.find("activations", "device_code", DeviceInfo.getDeviceCode());
        assertEquals(SessionInfo.getInstance().getActivationInfo(), activation.optString("time"));
        service.destroy();
    }

    @Test
    public void aMessageCountIsNotifiedWithItsCountOnlyForTheSignedInUser() throws Exception {
        // The message is for key 3, not the signed-in user 2, so nothing is shown.
        push("{\"type\":0,\"key\":3,\"counts\":{\"0\":4,\"1\":0,\"2\":0,\"100\":0}}");
        assertTrue(shown().isEmpty());

        push("{\"type\":0,\"key\":2,\"counts\":{\"0\":4,\"1\":1,\"2\":0,\"100\":0}}");
        // The first count, 4, becomes the notification's number and message stat 0 and is what the
        // expected text refers to.
        assertEquals(1, shown().size());
        Notification notification = shown().get(0);
        assertEquals("新通知", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("你有4条新消息", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(4, notification.number);
        assertEquals(4, HTApplication.getMessageCount().getStat0());

        // no new messages: nothing changes
        push("{\"type\":0,\"key\":2,\"counts\":{\"0\":0,\"1\":0,\"2\":0,\"100\":0}}");
        // A zero first count leaves the shown notification at number 4.
        assertEquals(4, shown().get(0).number);
    }

    @Test
    public void aPlainNotificationRingsAndVibratesAsTheSettingsSay() throws Exception {
        // The settings are changed through the screen's check boxes: sound off, vibration on.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((CheckBox) settings.findViewById(R.id.msg_sound)).setChecked(false);
        ((CheckBox) settings.findViewById(R.id.vibration)).setChecked(true);

        push("{\"type\":3,\"key\":7,\"title\":\"活动\",\"content\":\"周末双倍经验\"}");
        // A type 3 message with key 0 is dropped, so only the first message is shown.
        push("{\"type\":3,\"key\":0,\"title\":\"无编号\",\"content\":\"不显示\"}");
        assertEquals(1, shown().size());
        Notification notification = shown().get(0);
        assertEquals("周末双倍经验", notification.extras.getString(Notification.EXTRA_TEXT));
        // Vibration is the only default set; the channel has no sound and vibrates, as the
        // settings say.
        assertEquals(Notification.DEFAULT_VIBRATE, notification.defaults);
        NotificationChannel channel = notifications.getNotificationChannel(notification.getChannelId());
        assertNull(channel.getSound());
        assertTrue(channel.shouldVibrate());
    }

    @Test
    public void aLevelChangeTakesOnlyTheKnownModes() throws Exception {
        // Modes 2 and 1 are taken, while 5 leaves the level at 2.
        push("{\"type\":2,\"mode\":2}");
        assertEquals(2, Session.getInstance().getLevel());
        push("{\"type\":2,\"mode\":5}");
        assertEquals(2, Session.getInstance().getLevel());
        push("{\"type\":2,\"mode\":1}");
        assertEquals(1, Session.getInstance().getLevel());
    }
}
