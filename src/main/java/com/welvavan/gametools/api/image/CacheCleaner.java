package com.welvavan.gametools.api.image;

import com.welvavan.util.TaskExecutor;

import java.io.File;

/**
 * Expires the image disk cache: the first ImageLoader starts one clean-up pass in the background,
 * which deletes the cached files older than 30 days (ExpiredFileFilter).
 */
class CacheCleaner {

	private static boolean started = false;

	/** Starts the clean-up pass once per process. */
	static synchronized void init() {
		if (started) {
			return;
		}
		started = true;
		TaskExecutor.execute(new CacheCleanTask());
	}

	/** Deletes the expired files directly in dir; a missing directory is left alone. */
	static void cleanDirectory(String dir) {
		File[] expired = new File(dir).listFiles(new ExpiredFileFilter());
		if (expired == null) {
			return;
		}
		for (File file : expired) {
			if (file.isFile()) {
				file.delete();
			}
		}
	}
}
