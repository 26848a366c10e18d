/*
 * Callbacks for a request's outcome and progress, each given the ResponseData.
 */
package com.welvavan.gametools.api.net;

/**
 * @Description:接口处理观察者
 */
public interface ResponseListener {

	public void onSuccess(ResponseData responseData);
	
	public void onFailure(ResponseData responseData);
	
	public void onProgress(ResponseData responseData);
	
}
