/*
 * Holds one picture's id, title, remote URL and local file path with plain getters and setters;
 * nothing is checked, so each value is whatever the caller last set.
 */
package com.welvavan.widget.photowall;

/**
 * Plain data holder; id stays 0 and strings null until set.
 */
public class PhotoWallItem {
	private long id;
	private String title;
	private String url;
	private String filePath;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}
}
