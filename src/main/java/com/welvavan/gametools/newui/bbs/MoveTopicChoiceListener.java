/*
 * Handles the pick of a target category in MoveTopicActivity. It stores the chosen id, closes the
 * choice dialog and asks for confirmation using the item's label.
 */
package com.welvavan.gametools.newui.bbs;

import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuItemListener;

class MoveTopicChoiceListener implements ListMenuItemListener {

	@Override
	public void onItemSelected(ListItem item) {
		// The tag is turned into text and parsed, so it must read as a decimal long; any other
		// text throws NumberFormatException.
		activity.targetId = Long.valueOf(String.valueOf(item.getTag()));
		activity.moveDialog.dismiss();
		activity.confirmMove(item.getLabel());
	}

	final MoveTopicActivity activity;

	MoveTopicChoiceListener(
			MoveTopicActivity movetopicactivity) {
		activity = movetopicactivity;
	}
}
