/*
 * Opens a grid module when it is tapped.
 */
package com.welvavan.gametools.service.child;

import android.view.View;
import android.widget.AdapterView;

class ChildItemClickListener implements AdapterView.OnItemClickListener
{
	ChildItemClickListener(final ChildPanel panel) {
		this.owner = panel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped module becomes currentItem even when refresh returns false; only a true
		// result swaps the grid for the content area and shows the back and reset buttons.
		this.owner.currentItem = this.owner.items.get(position);

		if ( this.owner.currentItem.refresh() ) {
			this.owner.backButton.setVisibility(View.VISIBLE);
			this.owner.resetButton.setVisibility(View.VISIBLE);
			this.owner.gridView.setVisibility(View.INVISIBLE);
			this.owner.contentLayout.setVisibility(View.VISIBLE);
		}
	}

	final ChildPanel owner;
}
