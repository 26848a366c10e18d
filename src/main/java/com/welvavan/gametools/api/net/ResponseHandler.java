/*
 * Relays messages to the request's listener on the handler's thread, choosing onSuccess, onFailure
 * or onProgress by the message's what code and casting obj to ResponseData.
 */
package com.welvavan.gametools.api.net;

import android.os.Handler;
import android.os.Message;

/**
 * @Description:task 异步消息透传处理类
 */
class ResponseHandler extends Handler {

	public static final int SUCCESS_MESSAGE = 0;
	public static final int FAILURE_MESSAGE = 1;
	public static final int PROGRESS_MESSAGE = 2;
	
	BaseRequest adapter;
	
	ResponseHandler(BaseRequest adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case SUCCESS_MESSAGE:
			adapter.getListener().onSuccess((ResponseData)msg.obj);
			break;
		case FAILURE_MESSAGE:
			adapter.getListener().onFailure((ResponseData)msg.obj);
			break;
		case PROGRESS_MESSAGE:
			adapter.getListener().onProgress((ResponseData)msg.obj);
			break;
		// Any other code is ignored.
		default:
			break;
		}
	}

}
