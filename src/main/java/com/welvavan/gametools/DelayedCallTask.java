/*
 * Waits one second, then has the given Analytics object process and then send its delayed events.
 */
package com.welvavan.gametools;

class DelayedCallTask implements Runnable {

	final Analytics target;

	DelayedCallTask(Analytics analytics) {
		this.target = analytics;
	}

	@Override
	public void run() {
		try {
			// An interrupt during this sleep skips both event calls.
			Thread.sleep(1000);
			this.target.processDelayedEvents();
			this.target.sendDelayedEvents();
		} catch (InterruptedException localInterruptedException) {
		}
	}
}
