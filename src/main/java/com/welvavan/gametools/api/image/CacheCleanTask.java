package com.welvavan.gametools.api.image;

import android.os.SystemClock;

import com.welvavan.utils.PackageUtil;

import java.io.File;

class CacheCleanTask implements Runnable {

	@Override
	public void run() {
		// Waits 20 seconds on the calling thread, so this must only run on a background thread.
		SystemClock.sleep(20 * 1000);

		// clean each hex-named cache subdirectory
		String acache = "abcdef0123456789";
		for (int i = 0; i < acache.length(); i++) {
			CacheCleaner.cleanDirectory(PackageUtil.getCachePath() + acache.charAt(i) + File.separator);
		}
	}

}
