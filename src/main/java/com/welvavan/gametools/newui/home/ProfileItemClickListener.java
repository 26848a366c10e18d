/*
 * Routes taps on the profile list to a screen chosen by row index, using the activity of
 * ProfileFragment.current and the user id or profile held by the fragment it was built with.
 */
package com.welvavan.gametools.newui.home;

import android.view.View;
import android.widget.AdapterView;

import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.newui.bbs.FeedbackActivity;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.Profile.ProfileScoreActivity;
import com.welvavan.gametools.widget.ToastUtil;

class ProfileItemClickListener implements AdapterView.OnItemClickListener {
    final ProfileFragment profileFragment;

    ProfileItemClickListener(ProfileFragment fragment) {
        profileFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long arg3) {
        // Rows 1 to 5 open topics, comments, favorites, following and followers for userId; 6 and
        // 7 open the score screen for integral and credits; 8 to 10 open downloads, settings and
        // feedback; 11 logs out. Index 0 and any other index do nothing.
        switch (index) {
            case 1:
                ToastUtil.startProfileTopics(ProfileFragment.current.getActivity(), profileFragment.userId);
                break;
            case 2:
                ToastUtil.startProfileComments(ProfileFragment.current.getActivity(), profileFragment.userId);
                break;
            case 3:
                ToastUtil.openFavorites(ProfileFragment.current.getActivity(), profileFragment.userId);
                break;
            case 4:
                ToastUtil.startProfileFollowing(ProfileFragment.current.getActivity(), profileFragment.userId);
                break;
            case 5:
                ToastUtil.startProfileFollower(ProfileFragment.current.getActivity(), profileFragment.userId);
                break;
            case 6:
                // profileInfo is passed as is, so it is null until a profile has loaded or been
                // restored.
                ToastUtil.startProfileScore(ProfileFragment.current.getActivity(), profileFragment.profileInfo, ProfileScoreActivity.TYPE_INTEGRAL);
                break;
            case 7:
                ToastUtil.startProfileScore(ProfileFragment.current.getActivity(), profileFragment.profileInfo, ProfileScoreActivity.TYPE_CREDITS);
                break;
            case 8:
                ToastUtil.openDownloads(ProfileFragment.current.getActivity(), 0, false);
                break;
            case 9:
                ToastUtil.openSettings(ProfileFragment.current.getActivity());
                break;
            case 10:
                ToastUtil.startActivity(ProfileFragment.current.getActivity(), FeedbackActivity.class);
                break;
            case 11:
                // The session is cleared before the logout broadcast goes out, so receivers that
                // read Session then see no valid user, and the login screen opens last.
                Session.getInstance().logout();
                BroadcastHelper.sendLogout();
                ToastUtil.openLogin(ProfileFragment.current.getActivity());
                break;
        }
    }
}
