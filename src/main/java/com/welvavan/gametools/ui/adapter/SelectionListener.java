/*
 * Callback from DownloadAdapter's click listeners reporting whether rows are selected.
 */
package com.welvavan.gametools.ui.adapter;

public interface SelectionListener {
    void onSelectionChanged(boolean isChooice);
}
