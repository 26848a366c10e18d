package com.welvavan.gametools.api.image;

import java.io.File;
import java.io.FileFilter;

class ExpiredFileFilter implements FileFilter {

	private long startTime = System.currentTimeMillis();
	// 30 days
	private long maxAgeMillis = 2592000000L;

	@Override
	public boolean accept(File file) {
		// Age is measured from when this filter was created, not from each call. A file is
		// accepted only when strictly older than 2592000000 ms (30 × 24 × 3600 × 1000).
		return file != null && startTime - file.lastModified() > maxAgeMillis;
	}
}
