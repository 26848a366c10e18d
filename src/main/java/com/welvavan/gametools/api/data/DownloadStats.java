package com.welvavan.gametools.api.data;

/**
 * The two download counts: tasks still in progress (count) and tasks finished (secondary).
 */
public class DownloadStats {

	private int count;
	private int secondary;

	public DownloadStats(int count, int secondary) {
		this.count = count;
		this.secondary = secondary;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getSecondary() {
		return secondary;
	}

	public void setSecondary(int secondary) {
		this.secondary = secondary;
	}
}
