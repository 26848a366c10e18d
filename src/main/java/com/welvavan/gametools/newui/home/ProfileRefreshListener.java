/*
 * Turns each pull on the profile list into requestProfile, which sends the request for the
 * fragment's current userId.
 */
package com.welvavan.gametools.newui.home;

import com.welvavan.widget.pulltorefresh.OnRefreshListener;

class ProfileRefreshListener implements OnRefreshListener {
    final ProfileFragment profileFragment;

    ProfileRefreshListener(ProfileFragment fragment) {
        profileFragment = fragment;
    }

    @Override
    public void onRefresh() {
        profileFragment.requestProfile();
    }
}
