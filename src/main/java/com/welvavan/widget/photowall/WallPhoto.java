/*
 * Plain holder for one wall entry: an id, an optional title, and an image source given as a remote
 * URL or a local file path. The adapter treats id -1 as the add-photo tile and uses the URL when
 * both sources are set.
 */
package com.welvavan.widget.photowall;

public class WallPhoto {
	String title;
	private long id;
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
