package com.welvavan.gametools.service.daemon;

import android.os.Handler;

import com.welvavan.gametools.service.dispatch.NativeDispatcher;

/**
 * Holds the link to the root memory daemon. Replies come back as messages of the handler given to
 * setHandler (the floating window's).
 */
public class DaemonManager {

	private static DaemonManager instance = null;

	/** null until the daemon has answered as root, and again after stop */
	private volatile DaemonClient client = null;

	public static synchronized DaemonManager getInstance() {
		if (instance == null) {
			instance = new DaemonManager();
		}
		return instance;
	}

	public void setHandler(Handler handler) {
		NativeDispatcher.setHandler(handler);
	}

	/**
	 * Opens the link to the daemon. Blocks, so it runs off the main thread. True when the daemon
	 * answered and runs as root; a daemon without root is let go again.
	 */
	public boolean start() {
		int uid = NativeDispatcher.open();
		if (uid != 0) {
			NativeDispatcher.close();
			client = null;
			return false;
		}
		client = new DaemonClient();
		return true;
	}

	public void stop() {
		client = null;
		NativeDispatcher.close();
	}

	public DaemonClient getClient() {
		return client;
	}

	/** The requests for one game process (speed, game switches) go over the same link. */
	public DaemonClient getChannel(int pid) {
		return client;
	}
}
