/*
 * Receives the outcome of QQ authorization for the register activity. Each outcome shows a toast
 * and hides the progress indicator. Cancel and error also finish the activity, while success
 * passes the returned JSON to onResult.
 */
package com.welvavan.gametools.ui.loginAndRegsiter;

import com.welvavan.gametools.widget.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ 授权后的回调逻辑
 *
 */
class QqAuthListener implements IUiListener
{
	final RegisterActivity activity;
	
	QqAuthListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
    /**
     * Empty hook that receives the success payload. A subclass can override it to use the data.
     */
    protected void onResult(JSONObject jsonResult) {

    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(activity, "取消验证");
        activity.showProgress(false);
        activity.finish();
    }

    @Override
    public void onComplete(JSONObject data) {
        ToastUtil.showSuccess(activity, "验证绑定成功");
        activity.showProgress(false);
        onResult(data);
    }

    @Override
    public void onError(UiError error) {
        ToastUtil.showToast(activity, "onError: " + error.errorDetail);
        activity.showProgress(false);
        activity.finish();
    }
}
