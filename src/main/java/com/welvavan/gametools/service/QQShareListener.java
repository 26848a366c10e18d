/*
 * Receives the Tencent SDK's result of a QQ share started by a QQShareRunnable, shows a toast for
 * success or error, and ignores a cancel.
 */
package com.welvavan.gametools.service;

import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.gametools.widget.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QQShareListener implements IUiListener {
    final QQShareRunnable task;

    QQShareListener(QQShareRunnable task) {
        this.task = task;
    }

    @Override
    public void onComplete(JSONObject jsonObject) {
        ToastUtil.showSuccess(HTApplication.getAppContext(), "成功分享到QQ");
        // Only a completed share reaches onShareDone, so an error or cancel never marks a
        // share-gated game as shared.
        task.shareHandler.onShareDone();
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.showError(HTApplication.getAppContext(), "无法分享到QQ");
    }

    @Override
    public void onCancel() {
    }
}
