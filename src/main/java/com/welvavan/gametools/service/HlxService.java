package com.welvavan.gametools.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.welvavan.gametools.service.daemon.DaemonManager;
import com.welvavan.gametools.service.overlay.FloatManager;

/**
 * Hosts the floating tools. Each start links the root daemon unless it is linked already, sets the
 * root state, shows the floating windows (they also serve the tools that need no root) and answers
 * with the root broadcast: stat 1 with root, 0 without; time = seconds the link took.
 */
public class HlxService extends Service {

	private FloatManager floatManager = null;
	private boolean linking = false;
	private boolean destroyed = false;
	private Handler mainHandler = null;

	@Override
	public void onCreate() {
		super.onCreate();
		mainHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (DaemonManager.getInstance().getClient() != null) {
			BroadcastHelper.sendRoot(1, 0);
		} else if (!linking) {
			link();
		}
		return START_STICKY;
	}

	private void link() {
		linking = true;
		final long begin = SystemClock.elapsedRealtime();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final boolean root = DaemonManager.getInstance().start();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						onLinked(root, (int) ((SystemClock.elapsedRealtime() - begin) / 1000));
					}
				});
			}
		}, "daemon-link").start();
	}

	final void onLinked(boolean root, int seconds) {
		linking = false;
		if (destroyed) {
			// the service ended while the link was being opened
			DaemonManager.getInstance().stop();
			return;
		}
		ServiceState.hasRoot = root;
		ServiceState.rootSuccess = root;
		if (floatManager == null) {
			floatManager = new FloatManager(this);
		}
		BroadcastHelper.sendRoot(root ? 1 : 0, seconds);
	}

	@Override
	public void onDestroy() {
		destroyed = true;
		DaemonManager.getInstance().stop();
		if (floatManager != null) {
			floatManager.destroy();
			floatManager = null;
		}
		ServiceState.hasRoot = false;
		ServiceState.rootSuccess = false;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
