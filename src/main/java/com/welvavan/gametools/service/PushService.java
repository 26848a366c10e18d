/*
 * Starts push registration on each start request and then sends activation stats if they are due.
 * While the service is alive, a Timer runs checkPushStatus every two minutes, and that check
 * broadcasts a count-msg event when a token exists but push or session state is incomplete.
 * onDestroy cancels the Timer. All state is read from the SessionInfo and PushStatus singletons.
 */
package com.welvavan.gametools.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.welvavan.gametools.api.data.SessionInfo;
import com.welvavan.gametools.api.push.PushStatus;
import com.welvavan.gametools.api.request.activation.ActivationTimeRequest;
import com.welvavan.widget.pushserver.PushConfig;

import java.util.Timer;
import java.util.TimerTask;

public class PushService extends Service {

    private Timer pushTimer;
    private TimerTask pushTimerTask;

	public static void start(Context context) {
		Log.i("pushService", "start");
		context.startService(buildIntent(context));
	}

	private static Intent buildIntent(Context context) {
		return new Intent(context, PushService.class);
	}

	public static String getPushAppKey() {
		return "YOUR_PUSH_API_KEY_SUFFIX";
	}

    /**
     * Runs on the Timer thread and does nothing without a token. Otherwise, push not started, a
     * session not activated, or a login state other than 2 each trigger sendCountMsg.
     */
    final long checkPushStatus() {
		if (SessionInfo.getInstance().getToken().length() > 0) {
			if (!PushStatus.getInstance().isPushStarted()
					|| !SessionInfo.getInstance().isActivated()
					|| SessionInfo.getInstance().getLoginState() != 2) {
                BroadcastHelper.sendCountMsg();
			}
		}

		return 10000;
	}

	/* 发送统计 */
	private void sendStatsIfNeeded() {
		// The request is sent only when every condition holds: the session is not activated, stats
		// may be sent, push has started and activation info exists.
		if (SessionInfo.getInstance().isActivated() == false && SessionInfo.getInstance().canSendStats() == true) {
			if (PushStatus.getInstance().isPushStarted() && null != SessionInfo.getInstance().getActivationInfo()) {

				ActivationTimeRequest sendActivationTimeReq = new ActivationTimeRequest();
				sendActivationTimeReq.setActivationInfo(SessionInfo.getInstance().getActivationInfo());
				sendActivationTimeReq.execute();
			}
		}
	}

	public void startPushWork() {
		// This guard makes repeated start requests harmless once push reports that it has started.
		if (!PushStatus.getInstance().isPushStarted()) {
			String pushKey = new StringBuilder(String.valueOf(PushConfig.getKeyPrefix())).append(
					PushService.getPushAppKey()).toString();
			PushManager.startWork(getApplicationContext(),
					0, pushKey);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException("Not yet implemented");
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

        pushTimer = new Timer();
        pushTimerTask = new PushCheckTask(this);
        // The first check comes after 2*60*1000 = 120000 ms, and later checks follow every 120000
        // ms.
        pushTimer.schedule(pushTimerTask, 2*60*1000, 2*60*1000);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		pushTimer.cancel();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		// onStartCommand is overridden without calling super, so the framework's start path does
		// not reach this method.
		startPushWork();
		sendStatsIfNeeded();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startPushWork();
		sendStatsIfNeeded();
	
		// If the process is killed, the system restarts the service and redelivers the intent, so
		// both steps above run again.
		return START_REDELIVER_INTENT;
	}
}
