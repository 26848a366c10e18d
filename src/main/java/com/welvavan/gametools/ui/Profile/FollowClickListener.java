/*
 * Flips the activity's following flag on each click. When the new value is true, it sets the
 * unfollow label, disables the button and sends the follow request right away; otherwise it leaves
 * the request to showUnfollowDialog.
 */
package com.welvavan.gametools.ui.Profile;

import android.view.View;

import com.noroot.gametools.R;

final class FollowClickListener implements View.OnClickListener {

	FollowClickListener(ProfilexActivity profilexactivity) {
		activity = profilexactivity;
	}

	public void onClick(View v) {
		// With no followRequest, the click does nothing and the flag is not flipped.
		if (activity.followRequest != null) {
			activity.following = !activity.following;
			if (activity.following) {
				activity.followText.setText(R.string.unfollow);
				activity.followLayout.setClickable(false);
				activity.followRequest.setFollow(activity.following);
				activity.followRequest.execute();
			} else {
				activity.showUnfollowDialog();
			}
		}
	}

	private final ProfilexActivity activity;
}
