/*
 * Mutable result record passed from request handling to a ResponseListener. It carries the server
 * code and message, the payload, the source URL, total and progress counts, a list position and a
 * cancelled flag.
 */
package com.welvavan.gametools.api.net;

/**
 * @Description:接口返回的消息结构类
 */
public class ResponseData {

	private Object data;
	private String url;
	private String message;
	private boolean cancelled;
	/**
	 * All four ints stay 0 until set.
	 */
	private int code,total,progress,position;
	
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setData(Object data) {
		this.data = data;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getMessage() {
		return message;
	}
	public String getUrl() {
		return url;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	public Object getData() {
		return data;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public int getProgress() {
		return progress;
	}
	public int getPosition() {
		return position;
	}
}
