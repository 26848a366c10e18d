/*
 * Toggles one game's id in the adapter's shared selectedGameIds when its checkbox is clicked. It
 * sets the checkbox to match the set, then tells the adapter's SelectionListener whether any id is
 * still selected. The listener is called without a null check, so it must be set on the adapter
 * before any click.
 */
package com.welvavan.gametools.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.welvavan.widget.downloadmanager.OperationSession;

class SelectClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    private final OperationSession session;
    private final CheckBox checkBox;

    SelectClickListener(DownloadAdapter adapter, OperationSession session, CheckBox checkBox) {
        this.adapter = adapter;
        this.session = session;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        if(this.adapter.selectedGameIds.contains(session.getGameId())){
            this.adapter.selectedGameIds.remove(session.getGameId());
            this.checkBox.setChecked(false);
        } else {
            this.adapter.selectedGameIds.add(session.getGameId());
            this.checkBox.setChecked(true);
        }
        if (this.adapter.selectedGameIds.isEmpty()){
            this.adapter.listener.onSelectionChanged(false);
        } else {
            this.adapter.listener.onSelectionChanged(true);
        }
    }
}
