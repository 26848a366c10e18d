/*
 * Drives the adapter's progress dialog from a score request: onSuccess shows it, and onFailure and
 * onProgress dismiss it. Only onProgress with response code 1 and a non-empty TableList opens the
 * credit list dialog; an empty result opens nothing.
 */
package com.welvavan.gametools.ui.adapter;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;

class ScoreLoadCallback implements ResponseListener {
    final ScoreClickListener parent;

    ScoreLoadCallback(ScoreClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ResponseData data) {
        parent.adapter.progressDialog.show();
    }

    @Override
    public void onFailure(ResponseData data) {
        parent.adapter.progressDialog.dismiss();
    }

    @Override
    public void onProgress(ResponseData data) {
        parent.adapter.progressDialog.dismiss();

        if (data.getCode() == 1) {
            TableList ret = (TableList) data.getData();
            if (!ret.isEmpty()) {
                parent.adapter.showCreditList(ret);
            }
        }
    }
}
