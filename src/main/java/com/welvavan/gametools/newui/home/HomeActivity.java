/*
 * Hosts the home screen: four tabs over a pager, a title bar with search and message buttons, a
 * message badge and a forum tip. selectTab restyles the tabs and, for the forum tab, sends pending
 * tip and refresh broadcasts. onCreate registers six broadcast receivers that forward to methods
 * here (badge updates, count requests, forced logout dialog, tip hiding), and onDestroy
 * unregisters them. onCreate also posts delayed handler messages 1 and 2. Dialogs and requests
 * defined here are what those receivers and the listener classes call back into.
 */
package com.welvavan.gametools.newui.home;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.boombeach.BoomBeachPackageManager;
import com.welvavan.gametools.api.data.feed.FeedStats;
import com.welvavan.gametools.api.request.UpdateCheck;
import com.welvavan.gametools.api.net.request.notice.NoticeRequest;
import com.welvavan.gametools.api.serial.LoginManager;
import com.welvavan.gametools.newui.NewUiActivityBase;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.service.NotificationHelper;
import com.welvavan.gametools.service.PushService;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.widget.dialog.HelpDialog;
import com.welvavan.widget.pager.SelectedViewPager;
import com.welvavan.widget.title.TitleBar;
import com.noroot.gametools.R;

import java.util.Locale;

public class HomeActivity extends NewUiActivityBase {
	/**
	 * Delay before handler message 2: 3 × 3,600,000 = 10,800,000 ms.
	 */
	static long refreshIntervalMs = 3 * 3600000; // 3 hours
	
	TitleBar titleBar;
	ImageButton rightButton;
	SelectedViewPager contentPager;
	private View msgContainer;
	/**
	 * Same object as this, set in onCreate; null before then.
	 */
	private HomeActivity activity;
	private TextView meTab;
	private TextView srcTab;
	private TextView bbsTab;
	private TextView descTab;
	
	/**
	 * Holds the resource id last passed to selectTab, not a page index.
	 */
	private int selectedTab = 0;
	private BroadcastReceiver tabReceiver;
	private BroadcastReceiver msgCountReceiver;
	private BroadcastReceiver msgBadgeReceiver;
	private BroadcastReceiver hideMsgReceiver;
	private BroadcastReceiver messageReceiver;
	private BroadcastReceiver bbsTipReceiver;
	
	/**
	 * Checked and cleared whenever the forum tab is selected; when true, that selection sends a
	 * refresh broadcast.
	 */
	boolean bbsRefreshPending = false;
	
	/**
	 * Gives the chosen tab its pressed icon and green text and resets the other three; an unknown
	 * id restyles nothing but is still stored in selectedTab.
	 */
	void selectTab(int id) {
		switch (id) {
		case R.id.me_tab:
			meTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_space_press, 0, 0);
			srcTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_game, 0, 0);
			bbsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_bbs, 0, 0);
			descTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_descovery, 0, 0);
			
			meTab.setTextColor(getResources().getColor(R.color.text_color_green));
			srcTab.setTextColor(getResources().getColor(R.color.home_gray_txt));
			bbsTab.setTextColor(getResources().getColor(R.color.home_gray_txt));
			descTab.setTextColor(getResources().getColor(R.color.home_gray_txt));
			break;
			
		case R.id.src_tab:
			meTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_space, 0, 0);
			srcTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_game_press, 0, 0);
			bbsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_bbs, 0, 0);
			descTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_descovery, 0, 0);
			
			meTab.setTextColor(getResources().getColor(R.color.home_gray_txt));
			srcTab.setTextColor(getResources().getColor(R.color.text_color_green));
			bbsTab.setTextColor(getResources().getColor(R.color.home_gray_txt));
			descTab.setTextColor(getResources().getColor(R.color.home_gray_txt));
			
			break;
			
		case R.id.bbs_tab:
			meTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_space, 0, 0);
			srcTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_game, 0, 0);
			bbsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_bbs_on, 0, 0);
			descTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_descovery, 0, 0);
			
			meTab.setTextColor(getResources().getColor(R.color.home_gray_txt));
			srcTab.setTextColor(getResources().getColor(R.color.home_gray_txt));
			bbsTab.setTextColor(getResources().getColor(R.color.text_color_green));
			descTab.setTextColor(getResources().getColor(R.color.home_gray_txt));
			
			// Resends the class tip for a stored positive download id, then sends a pending
			// refresh once, clearing the flag whether or not it was set.
			if (HTApplication.getDownloadId() > 0) {
				BroadcastHelper.sendClassTip(HTApplication.getDownloadId(), 0);
			}
			if (bbsRefreshPending) {
				BroadcastHelper.sendRefresh();
			}
			
			bbsRefreshPending = false;
			break;
			
		case R.id.desc_tab:
			meTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_space, 0, 0);
			srcTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_game, 0, 0);
			bbsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_bbs, 0, 0);
			descTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_descovery_on, 0, 0);
			
			meTab.setTextColor(getResources().getColor(R.color.home_gray_txt));
			srcTab.setTextColor(getResources().getColor(R.color.home_gray_txt));
			bbsTab.setTextColor(getResources().getColor(R.color.home_gray_txt));
			descTab.setTextColor(getResources().getColor(R.color.text_color_green));
			break;			
			
		default:
			break;
		}
		
		selectedTab = id;
	}
	
	private ViewPager.OnPageChangeListener pageChangeListener = new HomeTabPageListener(this);
	private FragmentPagerAdapter pagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager());
	private View.OnClickListener tabClickListener = new HomeTabClickListener(this);
    
    Handler handler = new HomeHandler(this);
    
    private HeaderClickListener headerClickListener = new HeaderClickListener(this);
    private UpdateCheck versionRequest;
    
    /**
     * The id is stored even when it is 0 or negative, which leaves the tip as it was; only a
     * positive id broadcasts it and shows bbs_tip.
     */
    void showBbsTip(final long downloadId) {
    	HTApplication.setDownloadId(downloadId);
    	if (downloadId > 0) {
    		BroadcastHelper.sendClassTip(downloadId, 0);
    		findViewById(R.id.bbs_tip).setVisibility(View.VISIBLE);
    	}
    }
    
    /**
     * A null result or a zero first stat returns before anything is stored, so the earlier count
     * remains. Otherwise the count is stored, a notification shows it, and the msg-tip broadcast
     * reaches MsgBadgeReceiver, which redraws the badge.
     */
    void showNewMessage(FeedStats data)
    {
    	if (data == null || 0 == data.getStat0()) {
    		return;
    	}
    	
    	HTApplication.setMessageCount(data);
    	
    	final String toastMsg = String.format(Locale.getDefault(), "你有%d条新消息", data.getStat0());
    	NotificationHelper.getInstance().showMessageNotification("新通知", toastMsg, data);
    	BroadcastHelper.sendMsgTip();
    }
    
    /**
     * Non-cancelable one-button dialog with msg; it is shown only while the activity is not
     * finishing, and the confirm button is wired afterwards in both cases.
     */
    void showMessageDialog(final String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setInverseBackgroundForced(true);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.include_dialog_one, null);
		TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
		tvMsg.setText(msg);

		builder.setCancelable(false);
		final AlertDialog dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);

		if (!isFinishing()) {
			dialog.show();
		}
		
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
		tvConfirm.setText("确认");
		tvConfirm.setOnClickListener(new DialogDismissListener(this, dialog));
    }
    
    /**
     * Not cancelable, so one of three buttons must close it: cancel, tv_other and confirm, the
     * last two carrying the url. isFinishing is checked both before building and right before
     * show.
     */
    final void showUpdateDialog(final String version, final String url) {
    	if (isFinishing()) {
    		return;
    	}
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setInverseBackgroundForced(true);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.include_dialog_three, null);
		
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		tvTitle.setText("版本更新");
		
		TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
		tvMsg.setText(version);

		builder.setCancelable(false);
		final AlertDialog dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);

		if (isFinishing()) {
    		return;
    	}
		
		dialog.show();
		
		View tvCancel = view.findViewById(R.id.tv_cancel);
		tvCancel.setOnClickListener(new DialogCancelListener(this, dialog));
		
		View tvByeApk = view.findViewById(R.id.tv_other);
		tvByeApk.setOnClickListener(new ConfirmActionListener(this, dialog, url));
		
		View tvConfirm = view.findViewById(R.id.tv_confirm);
		tvConfirm.setOnClickListener(new ApkDownloadListener(this, dialog, url));
    }
    
    /**
     * Each call replaces the request kept in versionRequest; the result goes to
     * UpdateCheckListener.
     */
    final void checkVersion() {
    	versionRequest = new UpdateCheck();
		versionRequest.setListener(new UpdateCheckListener(this));
		versionRequest.execute();
    }
    
    final void hideMsgBadge() {
    	TextView msgText = (TextView) findViewById(R.id.tv_msg);
    	msgText.setVisibility(View.GONE);
    }
    
    /**
     * Run when MsgCountReceiver gets its broadcast; each call makes a new NoticeRequest answered
     * through MessageCountListener.
     */
    final void requestMsgCount() {
		NoticeRequest req = new NoticeRequest();
		req.setListener(new MessageCountListener(this));
		req.execute();
	}
    
    /**
     * Uses the activity field, which is set only in onCreate. The help dialog appears for a valid
     * user when the packages are detected but no fix package is found, until its "不再提示" is
     * checked.
     */
    final void showPendingPrompt()
	{
		if ( LoginManager.getSession().isUserValid() ) 
		{
			final boolean hasInstalled = BoomBeachPackageManager.detectPackages(activity);
			final boolean hasFixed = BoomBeachPackageManager.hasFixPackage(activity);
			if (!hasFixed && hasInstalled && LoginManager.getInstance().isShowTip())
				new HelpDialog(activity, null);
		}
	}
    
    /**
     * If there is new message, show red badge
     */
    protected void updateMsgBadge() {
    	FeedStats data = HTApplication.getMessageCount();
    	// A missing count is treated as 0, which hides the badge. Counts over 99 show "99+": 150
    	// gives "99+", 7 gives "7".
    	long count = 0;
    	if ( data != null )
    	{
    		count = data.getStat0();
    	}
    	
    	TextView msgText = (TextView) findViewById(R.id.tv_msg);
    	if (count > 0)
    	{
    		msgText.setVisibility(View.VISIBLE);
    		
    		if (count > 99) {
    			msgText.setText("99" + "+");
    		}
    		else
    		{
    			msgText.setText(String.valueOf(data.getStat0()));
    		}
    	}
    	else
    	{
    		msgText.setVisibility(View.GONE);
    	}
    }
    
    @Override
	public void onBackPressed()
	{
		// Brings the launcher to the front instead of calling super, so Back does not finish this
		// activity.
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		home.addCategory(Intent.CATEGORY_HOME);
		startActivity(home);
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		activity = this;
		Intent intent = this.getIntent();
		int currentIdx = intent.getIntExtra("currentIdx", 0);
		
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setVisibility(View.GONE);
		
		srcTab = (TextView) findViewById(R.id.src_tab);
		srcTab.setOnClickListener(tabClickListener);
		
		bbsTab = (TextView) findViewById(R.id.bbs_tab);
		bbsTab.setOnClickListener(tabClickListener);
		
		descTab = (TextView) findViewById(R.id.desc_tab);
		descTab.setOnClickListener(tabClickListener);
		
		meTab = (TextView) findViewById(R.id.me_tab);
		meTab.setOnClickListener(tabClickListener);
		
		// The two container layouts share the tab listener, so the whole container reacts, not
		// only its text.
		findViewById(R.id.rly_bbs_tab).setOnClickListener(tabClickListener);
		findViewById(R.id.rly_desc_tab).setOnClickListener(tabClickListener);
		
		titleBar.setLeftLayout(R.layout.home_left_btn);
		titleBar.setRightLayout(R.layout.home_right_btn);
		
		rightButton = (ImageButton) titleBar.findViewById(R.id.sys_header_flright_img);
		msgContainer = titleBar.findViewById(R.id.fl_msg);
		rightButton.setOnClickListener(headerClickListener);
		msgContainer.findViewById(R.id.img_msg).setOnClickListener(headerClickListener);
		
		contentPager = (SelectedViewPager) findViewById(R.id.home_content);
		contentPager.setAdapter(pagerAdapter);
		contentPager.setOnPageChangeListener(pageChangeListener);
		
		// With pages 0 to 3, a limit of 3 keeps every page alive once created.
		contentPager.setOffscreenPageLimit(3);
		
		// Starts on the src tab, which TabSwitchReceiver pairs with page 0.
		selectTab(R.id.src_tab);
		
		tabReceiver = new TabSwitchReceiver(this);
		msgCountReceiver = new MsgCountReceiver(this);
		msgBadgeReceiver = new MsgBadgeReceiver(this);
		hideMsgReceiver = new HideMsgBadgeReceiver(this);
		messageReceiver = new MessageReceiver(this);
		bbsTipReceiver = new HideBbsTipReceiver(this);
		
		BroadcastHelper.registerSetHomeIdxReceiver(tabReceiver);
		BroadcastHelper.registerCountMsgReceiver(msgCountReceiver);
		
		FeedStats data = HTApplication.getMessageCount();
		showNewMessage(data);
		
		BroadcastHelper.registerMsgTipReceiver(msgBadgeReceiver);
		BroadcastHelper.registerClearTipReceiver(hideMsgReceiver);
		// Called directly because showNewMessage above ran before msgBadgeReceiver was registered.
		updateMsgBadge();
		
		BroadcastHelper.registerKickUserReceiver(messageReceiver);
		BroadcastHelper.registerClearClassTipReceiver(bbsTipReceiver);
		
		// Message 1 goes out 2 s after creation, message 2 after refreshIntervalMs.
		handler.sendMessageDelayed(handler.obtainMessage(1), 2000);
		handler.sendMessageDelayed(handler.obtainMessage(2), refreshIntervalMs);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Each receiver is removed once and its field nulled, so a repeated call skips it.
		if ( tabReceiver != null ) {
    		BroadcastHelper.unregisterReceiverQuietly(tabReceiver);
    		tabReceiver = null;
    	}
    	
		if ( msgCountReceiver != null ) {
    		BroadcastHelper.unregisterReceiverQuietly(msgCountReceiver);
    		msgCountReceiver = null;
    	}
    	
    	if ( msgBadgeReceiver != null ) {
    		BroadcastHelper.unregisterReceiverQuietly(msgBadgeReceiver);
    		msgBadgeReceiver = null;
    	}
    	
    	if ( hideMsgReceiver != null ) {
    		BroadcastHelper.unregisterReceiverQuietly(hideMsgReceiver);
    		hideMsgReceiver = null;
    	}
    	
    	if ( messageReceiver != null ) {
    		BroadcastHelper.unregisterReceiverQuietly(messageReceiver);
    		messageReceiver = null;
    	}
    	
    	if ( bbsTipReceiver != null ) {
    		BroadcastHelper.unregisterReceiverQuietly(bbsTipReceiver);
    		bbsTipReceiver = null;
    	}
	}
	
	@Override
    public void onResume() {
		super.onResume();
		
		// Runs on every resume, not only the first.
		PushService.start(HTApplication.getAppContext());
		Analytics.getInstance().flush();
	}
}
