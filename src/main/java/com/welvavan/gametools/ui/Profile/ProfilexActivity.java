/*
 * Shows a user's profile: a scaling header over a list of space rows with following, follower,
 * integral and credit counts, plus follow and report actions. All requests report back to this
 * activity, and onProgress and onFailure tell them apart by the progress value: 0 for profile
 * data, 1 for follow status, 2 for follow or unfollow, 3 for report. The following flag is set
 * from the follow status response and toggled by updateFollowButton when a follow request fails.
 * Every response, whether success or failure, ends the list's refresh state.
 */
package com.welvavan.gametools.ui.Profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.profile.ProfileInfo;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.net.request.profile.FollowRequest;
import com.welvavan.gametools.api.net.request.profile.FollowStatusRequest;
import com.welvavan.gametools.api.net.request.profile.ReportRequest;
import com.welvavan.gametools.api.request.modules.profile.ProfileRequest;
import com.welvavan.gametools.newui.bbs.ProfileHeader;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.MainActivity.ProfileBaseActivity;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.pulltorefresh.Mode;
import com.welvavan.widget.pulltorefresh.ScaleHeadPullToRefreshListView;
import com.noroot.gametools.R;

public class ProfilexActivity extends ProfileBaseActivity implements AdapterView.OnItemClickListener, ResponseListener {

	private Activity activity;
	/**
	 * Id of the shown user, taken from the "userid" extra, or 0 when the extra is missing.
	 */
	private long userId = 0;
    TextView followText;
    RelativeLayout followLayout;
    
    /**
     * Whether the shown user is followed. The progress 1 response sets it, and
     * updateFollowButton(false) flips it.
     */
    boolean following = false;
    /**
     * True when the shown user id differs from the session user id. It decides whether the follow
     * status request is sent and whether the footer with follow and report actions is wired.
     */
    private boolean isSelf = false;

	private ProfileHeader header = null;
	private ScaleHeadPullToRefreshListView listView = null;
	private ProfileSpaceAdapter spaceAdapter = null;
	
	private void refreshHeader() {
	}
	
	private ProfileInfo profileInfo = null;
	FollowRequest followRequest = new FollowRequest();
	private FollowStatusRequest followStatusRequest = new FollowStatusRequest();
	ReportRequest reportRequest = new ReportRequest();
	private ProfileRequest profileRequest = new ProfileRequest();

	/**
	 * Loads the profile (request type 0); the pull-to-refresh listener and the profile broadcast
	 * call it.
	 */
	final void reloadProfile() {
	    profileRequest.setUserId(userId);
	    profileRequest.setListener(this);
	    profileRequest.load();
	}
    
	final void requestFollow() {
	    followRequest.setUserId(userId);
	    followRequest.setListener(this);
	    followRequest.execute();
	}
	
	/**
	 * The builder is made non-cancelable, so back presses and outside taps do not dismiss the
	 * dialog. That leaves the cancel and confirm rows, whose listeners receive the dialog, as the
	 * way out.
	 */
	final void showUnfollowDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setInverseBackgroundForced(true);
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View v = inflater.inflate(R.layout.include_dialog_two, null);
        TextView textView = (TextView)v.findViewById(R.id.tv_msg);
        textView.setText("是否取消关注该用户?");
		builder.setCancelable(false);

		final AlertDialog dialog = builder.create();
		// Setting the view with zero spacing lets the inflated layout fill the dialog without the
		// default padding.
		dialog.setView(v, 0, 0, 0, 0);
		dialog.show();
		
        v.findViewById(R.id.tv_cancel).setOnClickListener(new DialogCancelListener(this, dialog));
        v.findViewById(R.id.tv_confirm).setOnClickListener(new UnfollowConfirmListener(this, dialog));
	}
	
	/**
	 * Footer actions are wired only when isSelf is true; otherwise no follow or report click
	 * listener is set. followLayout must already be looked up, as onCreate does before calling
	 * this.
	 */
	public void bindFooter() {
		if (isSelf) {
			findViewById(R.id.rly_footer).setVisibility(View.VISIBLE);
			followLayout.setOnClickListener(new FollowClickListener(this));
			findViewById(R.id.tv_report).setOnClickListener(new ReportClickListener(this));
		}
	}
	
	boolean ready = true;
	
	@Override
	public void onSuccess(ResponseData data) {
	}
	
	/**
	 * Re-enables the follow button in every case. With bySelf true, as on a progress 2 success,
	 * nothing else changes. With false, as on a progress 2 failure, the flag and label are toggled
	 * after the error message has been chosen from the current value.
	 */
	public void updateFollowButton(boolean bySelf) {
		followLayout.setClickable(true);
		if (bySelf) {
			/* Nothing */
		} else {
			following = !following;
			if (following) {
				followText.setText(R.string.unfollow);
			} else {
				followText.setText(R.string.follow);
			}
		}
	}
	
	@Override
	public void onFailure(ResponseData data) {
		// Progress picks the message: 0 gives a generic error, 2 a follow or unfollow failure
		// chosen by the current following value, and 3 a report failure. Values 1, 4, 5 and any
		// others show nothing.
		switch (data.getProgress()) {
        case 0:
            ToastUtil.showError(this, "访问错误");
        	break;
        	
        case 1:
        	break;
        	
        case 2:
            if (following) {
                ToastUtil.showError(this, "关注失败，请稍后重试");
            } else {
                ToastUtil.showError(this, "取消关注失败，请稍后重试");
            }
        	updateFollowButton(false);
        	break;
        	
        case 3:        	
            ToastUtil.showError(this, "举报失败，请稍后重试");        	
        	break;
        	
        case 4:
        	break;
        	
        case 5:
        	break;
		}
		
	    listView.onRefreshComplete();
	}

	@Override
	public void onProgress(ResponseData data) {
		// Only code 1 is handled; any other code skips to ending the refresh without a message.
		int type = data.getCode();
		if (type == 1) {	
			switch (data.getProgress()) {
			case 0:
				profileInfo = (ProfileInfo) data.getData();
				header.setProfileInfo(profileInfo);
				// The four profile counts are passed in the order following, followers, integral,
				// credits.
				spaceAdapter.setStats(
						profileInfo.getFollowingCount(), 
						profileInfo.getFollowerCount(), 
						profileInfo.getIntegral(), 
						profileInfo.getCredits());
				
				refreshHeader();
				break;
				
			case 1:
	            // The following state is read from the request object rather than from the
	            // response data.
	            following = followStatusRequest.isFollowing();
	            if (following) {
	                followText.setText(R.string.unfollow);
	            }
	            else {
	                followText.setText(R.string.follow);
	            }
				break;
				
			case 2:
	            if (following) {
	                ToastUtil.showSuccess(this, "关注成功");
	            }
	            else {
	                ToastUtil.showSuccess(this, "取消关注成功");
	            }
	        	// Passing true keeps the following value that picked the message above and only
	        	// re-enables the button.
	        	updateFollowButton(true);
	        	break;
	        	
			case 3:
	            ToastUtil.showSuccess(this, "举报成功，等待处理");
				break;
				
			case 4:
				break;
				
			case 5:
				break;
			}		
		}
		
	    listView.onRefreshComplete();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_profile);
		
		activity = this;
		userId = this.getIntent().getLongExtra("userid", 0);
        isSelf = userId != Session.getInstance().getUserId();
        // Follow and report requests are set up once here, with request types 2 and 3, the values
        // the response handlers switch on.
        followRequest.setUserId(userId);
        followRequest.setRequestType(2);
        followRequest.setListener(this);
        reportRequest.setUserId(userId);
        reportRequest.setRequestType(3);
        reportRequest.setListener(this);
		
		listView = (ScaleHeadPullToRefreshListView) this.findViewById(R.id.listViewData);

		header = new ProfileHeader(this, true, listView, true);
		listView.setHeaderView(header);
		spaceAdapter = new ProfileSpaceAdapter(this, true);
		listView.setAdapter(spaceAdapter);

		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new ProfilexRefreshListener(this));
		// This starts the first refresh. Per the comment on reloadProfile, the profile is loaded
		// through the refresh listener.
		listView.setRefreshing();
		
		listView.setOnItemClickListener(this);

		/* Request */
		if (isSelf) {
	        // Follow status is fetched only when isSelf is true; its progress 1 response sets
	        // following and the label.
	        followStatusRequest.setUserId(userId);
	        followStatusRequest.setRequestType(1);
	        followStatusRequest.setListener(this);
	        followStatusRequest.execute();
		}
		
        // These views must be found before bindFooter, which sets a click listener on
        // followLayout.
        followText = (TextView)findViewById(R.id.tv_follow);
        followLayout = (RelativeLayout)findViewById(R.id.rly_follow);
        
        bindFooter();
        
        findViewById(R.id.profile_back).setOnClickListener(new ProfilexCloseListener(this));
        // The receiver gets this activity so that a profile broadcast can reload the page.
        BroadcastHelper.registerProfileReceiver(new RefreshReceiver(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 1 to 7 map to the space rows 0 to 6 (position 0 is the header); any other
		// position does nothing.
		switch (position) {
		case 1:
			ToastUtil.startProfileTopics(this, userId);
			break;
		case 2:
			ToastUtil.startProfileComments(this, userId);
			break;
		case 3:
			ToastUtil.startProfileFavorites(this, userId);
			break;
		case 4:
			ToastUtil.startProfileFollowing(this, userId);
			break;
		case 5:
			ToastUtil.startProfileFollower(this, userId);
			break;
		case 6:
			// Score pages need the loaded profile, so rows 6 and 7 do nothing until the progress 0
			// response has stored profileInfo.
			if (profileInfo != null) {
				ToastUtil.startProfileScore(this, profileInfo, ProfileScoreActivity.TYPE_INTEGRAL);
			}
			break;
		case 7:
			if (profileInfo != null) {				
				ToastUtil.startProfileScore(this, profileInfo, ProfileScoreActivity.TYPE_CREDITS);
			}
			break;
		}
	}
}
