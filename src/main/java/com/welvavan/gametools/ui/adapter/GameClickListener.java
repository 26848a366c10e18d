/*
 * On click, parses the session's string game id with Long.valueOf and passes it with the adapter
 * context to ToastUtil.startGameDetail. An id that is not numeric throws NumberFormatException.
 */
package com.welvavan.gametools.ui.adapter;

import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.downloadmanager.OperationSession;

class GameClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    private final OperationSession session;

    GameClickListener(DownloadAdapter adapter, OperationSession session) {
        this.adapter = adapter;
        this.session = session;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.startGameDetail(adapter.context, Long.valueOf(session.getGameId()));
    }
}
