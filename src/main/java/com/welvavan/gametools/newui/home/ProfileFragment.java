/*
 * A home page fragment that shows the signed-in user's profile in a pull-to-refresh list with a
 * header and a stats adapter. A pull calls requestProfile, which sends a ProfileRequest for
 * userId; the reply comes back to onProgress or onFailure, which end the refresh and fill the
 * header and adapter. Four receivers registered in onCreate and removed in onDestroy handle login,
 * logout, profile and download broadcasts. The static current field supplies the activity for
 * toasts and item clicks, and profileInfo survives recreation through the saved state bundle.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.welvavan.gametools.api.data.DownloadStats;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.profile.ProfileInfo;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.request.modules.profile.ProfileRequest;
import com.welvavan.gametools.newui.ResourcePageBase;
import com.welvavan.gametools.newui.bbs.ProfileHeader;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.gametools.ui.Profile.ProfileSpaceAdapter;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.downloadmanager.SessionManager;
import com.welvavan.widget.pulltorefresh.Mode;
import com.welvavan.widget.pulltorefresh.ScaleHeadPullToRefreshListView;
import com.noroot.gametools.R;

public class ProfileFragment extends ResourcePageBase implements ResponseListener {
    private static final String INSTANCE_INFO = "ProfileFragment:info";
    /**
     * Set in onCreate and onCreateView and read by onFailure, onProgress and
     * ProfileItemClickListener to get an activity, so it follows whichever instance was set up
     * last.
     */
    static ProfileFragment current;

    private final boolean loaded = false;
    private View rootView;
    private RelativeLayout spaceLayout;
    private ScaleHeadPullToRefreshListView listView;
    /**
     * 0 means no user: onProgress drops any reply while it is 0, and ProfileLogoutReceiver resets
     * it to 0.
     */
    long userId = 0;

    ProfileHeader headerView = null;
    ProfileSpaceAdapter profileAdapter = null;

    private BroadcastReceiver loadReceiver;
    private BroadcastReceiver logoutReceiver;
    private BroadcastReceiver reloadReceiver;
    private BroadcastReceiver updateReceiver;

    ProfileInfo profileInfo = null;
    private ProfileRequest profileRequest;

    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        return fragment;
    }

    private AdapterView.OnItemClickListener itemClickListener = new ProfileItemClickListener(this);

    /**
     * 重新加载用户个人信息
     */
    final void requestProfile() {
        // The id is set on the request just before each load, so a pull sends the value that
        // loadProfile or onCreateView last read from the session.
        profileRequest.setUserId(userId);
        profileRequest.load();
    }

    /**
     * 刷新下载个数
     */
    final void refreshCounts() {
        // The totals go to HTApplication even when the adapter is not built yet, so they are kept
        // app-wide either way.
        DownloadStats stats = SessionManager.getInstance().getTaskCounts();
        HTApplication.setDownloadCount(stats);

        if (profileAdapter != null) {
            int active = stats.getCount();
            int finished = stats.getSecondary();
            profileAdapter.setDownloadCounts(active, finished);
        }
    }

    @Override
    public void onSuccess(ResponseData data) {


    }

    public void loadProfile() {
        spaceLayout.setVisibility(View.VISIBLE);

        // The user id is read before setRefreshing, so a refresh that follows sends the current
        // user's id rather than an earlier one.
        userId = Session.getInstance().getUserId();
        listView.setRefreshing();
    }

    @Override
    public void onFailure(ResponseData data) {
        // Only progress 0 is handled here: it ends the refresh and shows the fixed error text;
        // other progress values are ignored.
        switch (data.getProgress()) {
            case 0:
                listView.onRefreshComplete();
                ToastUtil.showToast(ProfileFragment.current.getActivity(), "访问错误");
                break;
        }
    }

    @Override
    public void onProgress(ResponseData data) {
        // A reply that arrives after logout, with userId back at 0, only ends the refresh and
        // never touches the header or stats.
        if (userId == 0) {
            listView.onRefreshComplete();
            return;
        }

        // Any code other than 1 ends the refresh and shows a message that ErrorFormatter builds
        // from the reply's total and url.
        if (data.getCode() != 1) {
            listView.onRefreshComplete();
            String msg = ErrorFormatter.format(data.getTotal(), data.getUrl());
            ToastUtil.showToast(ProfileFragment.current.getActivity(), msg);
        } else {
            switch (data.getProgress()) {
                case 0:
                    listView.onRefreshComplete();
                    // Progress 0 carries the ProfileInfo; it is kept in profileInfo so item clicks
                    // and onSaveInstanceState can use it, then fed to the header and adapter.
                    profileInfo = (ProfileInfo) data.getData();
                    headerView.setProfileInfo(profileInfo);
                    profileAdapter.setStats(
                            profileInfo.getFollowingCount(),
                            profileInfo.getFollowerCount(),
                            profileInfo.getIntegral(),
                            profileInfo.getCredits());

                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;

        // A saved profile is restored here so onCreateView can show it without sending a new
        // request.
        if (savedInstanceState != null && savedInstanceState.containsKey(INSTANCE_INFO)) {
            //Restore the fragment's state here
            profileInfo = savedInstanceState.getParcelable(INSTANCE_INFO);
        }

        // Instantiate request
        profileRequest = new ProfileRequest();
        profileRequest.setListener(this);

        loadReceiver = new ProfileLoadReceiver(this);
        logoutReceiver = new ProfileLogoutReceiver(this);
        reloadReceiver = new ProfileReloadReceiver(this);
        updateReceiver = new ProfileUpdateReceiver(this);
        // Login and profile broadcasts both call loadProfile, logout clears the view, and download
        // broadcasts call refreshCounts.
        BroadcastHelper.registerLoginReceiver(loadReceiver);
        BroadcastHelper.registerLogoutReceiver(logoutReceiver);
        BroadcastHelper.registerProfileReceiver(reloadReceiver);
        BroadcastHelper.registerDownloadReceiver(updateReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        current = this;

        rootView = inflater.inflate(R.layout.include_main_profile, container, false);
        spaceLayout = (RelativeLayout) rootView.findViewById(R.id.rly_space);
        listView = (ScaleHeadPullToRefreshListView) rootView.findViewById(R.id.listViewData);

        // The header and adapter are created here, so the receivers and replies that use them
        // depend on the view having been built.
        headerView = new ProfileHeader(getActivity(), false, listView, false);
        listView.setHeaderView(headerView);
        profileAdapter = new ProfileSpaceAdapter(getActivity(), false);
        listView.setAdapter(profileAdapter);
        // Only a pull from the start of the list triggers a refresh.
        listView.setMode(Mode.PULL_FROM_START);

        // Setup the callback
        listView.setOnRefreshListener(new ProfileRefreshListener(this));
        listView.setOnItemClickListener(itemClickListener);

        // With no valid user nothing is loaded or shown; with a restored profileInfo the saved
        // data is shown and no request is sent.
        if (Session.getInstance().isUserValid()) {
            if (profileInfo == null) {
                loadProfile();
            } else {
                // A restored fragment keeps no user id, and a pull sends and checks it.
                userId = Session.getInstance().getUserId();
                headerView.setProfileInfo(profileInfo);
                profileAdapter.setStats(
                        profileInfo.getFollowingCount(),
                        profileInfo.getFollowerCount(),
                        profileInfo.getIntegral(),
                        profileInfo.getCredits());
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadReceiver != null) {
            BroadcastHelper.unregisterReceiverQuietly(loadReceiver);
            loadReceiver = null;
        }
        if (logoutReceiver != null) {
            BroadcastHelper.unregisterReceiverQuietly(logoutReceiver);
            logoutReceiver = null;
        }
        if (reloadReceiver != null) {
            BroadcastHelper.unregisterReceiverQuietly(reloadReceiver);
            reloadReceiver = null;
        }
        if (updateReceiver != null) {
            BroadcastHelper.unregisterReceiverQuietly(updateReceiver);
            updateReceiver = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is written whenever a bundle is given, empty or not, super included.
        if (outState != null) {
            super.onSaveInstanceState(outState);
            //Save the fragment's state here
            outState.putParcelable(INSTANCE_INFO, profileInfo);
        }
    }

}
