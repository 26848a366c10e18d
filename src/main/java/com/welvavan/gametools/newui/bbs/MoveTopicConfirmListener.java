/*
 * Confirm button of the move dialog. It closes the dialog and sends MoveTopicActivity's
 * moveRequest with the topic's post id, the chosen target id and the current category id.
 */
package com.welvavan.gametools.newui.bbs;

import android.app.AlertDialog;
import android.view.View;

class MoveTopicConfirmListener implements android.view.View.OnClickListener {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.moveRequest.setPostId(activity.topic.getPostID());
		// targetId is set by MoveTopicChoiceListener before it calls confirmMove.
		activity.moveRequest.setTargetCategoryId(activity.targetId);
		activity.moveRequest.setRequestType(2);
		activity.moveRequest.setCategoryId(activity.category.getCategoryID());
		activity.moveRequest.execute();
	}

	private final AlertDialog dialog;
	final MoveTopicActivity activity;

	MoveTopicConfirmListener(
			MoveTopicActivity movetopicactivity, AlertDialog alertdialog) {
		activity = movetopicactivity;
		dialog = alertdialog;
	}
}
