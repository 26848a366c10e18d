/*
 * The item click handler for the tools list. onItemClick has an empty body, so taps are received
 * and ignored.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.view.View;
import android.widget.AdapterView;

class ToolsItemClickListener implements AdapterView.OnItemClickListener {
    final GameToolsFragment owner;

    ToolsItemClickListener(GameToolsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
}
