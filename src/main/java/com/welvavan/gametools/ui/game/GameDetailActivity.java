/*
 * Shows one game's details as a header plus three swipeable pages (details, comments, similar
 * games) inside one scroll view, and handles favoriting. onCreate must build the pager before
 * requestDetail, because requestDetail hands this activity to detailFragment as its favor-click
 * handler. Three requests share this activity as listener, and onProgress tells them apart by
 * resp.getProgress(): 0 is the detail result, 1 a favorite toggle, and 2 the favorite query. The
 * detail result fills the header and feeds parts of the item to all three pages. Two broadcast
 * receivers live from onCreate to onDestroy.
 */
package com.welvavan.gametools.ui.game;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvavan.utils.DisplayUtil;
import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.crack.GameDetailItem;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.net.request.game.FavorQueryRequest;
import com.welvavan.gametools.api.net.request.game.FavorRequest;
import com.welvavan.gametools.api.net.request.game.DetailRequest;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.service.NotificationHelper;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.widget.EmojiTextView;
import com.welvavan.widget.NetImageView;
import com.welvavan.widget.listview.ScrollViewExtend;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class GameDetailActivity extends BaseFrameActivity implements View.OnClickListener, ResponseListener, FavorListener  {

    private long gameId;
    private String gameTitle;
    
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private ArrayList<View> pageViews;
    private ImageButton headerRightButton;
    private ScrollViewExtend scrollView;
    private View headerView;
    CrackDetailView detailFragment = null;
    private GameCommentView commentFragment = null;
    private GameSimilarView similarFragment = null;
    
    private DetailRequest detailRequest = new DetailRequest();
    private FavorQueryRequest favorQueryRequest = new FavorQueryRequest();
    private FavorRequest favorRequest = new FavorRequest();
    
    private BroadcastReceiver installReceiver;
    private BroadcastReceiver shareReceiver;
    
    ImageView downArrow;
    GameDetailItem detailItem = null;
    private boolean favorited = false;
    boolean expanded = true;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_detail);
		gameId = getIntent().getLongExtra("id", 0);
		gameTitle = getIntent().getStringExtra("title");
		initHeader(gameTitle);
		initPager();
		requestDetail();
		super.initCommonViews();
		
        // A zero id means the extra was missing, so there is nothing to cancel. Otherwise any
        // notification posted under this game id is cancelled.
        if (gameId != 0)
            NotificationHelper.getInstance().cancel(gameId);
		
		installReceiver = new GameDetailInstallReceiver(this);
		shareReceiver = new GameDetailShareReceiver(this);
		// One receiver is registered through registerUnzipReceiver and the other through
		// registerShareReceiver. Each is unregistered and nulled in onDestroy.
		BroadcastHelper.registerUnzipReceiver(installReceiver);
        BroadcastHelper.registerShareReceiver(shareReceiver);
	}

	@Override
    public void onDestroy() {
        super.onDestroy();
        if (installReceiver != null) {
            BroadcastHelper.unregisterReceiverQuietly(installReceiver);  
            installReceiver = null;
        }
        if (shareReceiver != null) {
            BroadcastHelper.unregisterReceiverQuietly(shareReceiver);
            shareReceiver = null;
        }
    }
		
	/**
	 * Runs when the detail result arrives. Tag slots exist only for indexes 0 to 4, so with seven
	 * tags the last two are skipped. Each shown tag is written both to a short label and to its
	 * matching detail text. The expand toggle is wired only when there is at least one tag.
	 */
	private void bindDetail(GameDetailItem detail) {
		NetImageView avatar = (NetImageView) findViewById(R.id.avatar);
		avatar.setDefaultRes(R.drawable.discover_pic);
		avatar.loadImage160(detail.getAppLogo());

		EmojiTextView nick = (EmojiTextView) findViewById(R.id.nick);
		nick.setText(detail.getAppTitle());

		TextView size = (TextView) findViewById(R.id.size);
		// The size is shown as received plus "MB", for example 12 becomes "12MB". No unit
		// conversion happens here.
		size.setText(detail.getAppSize() + "MB");
		FrameLayout layout = (FrameLayout)findViewById(R.id.fly_downarrow);
		downArrow = (ImageView)findViewById(R.id.img_downarrow);
		// This local shadows the ScrollViewExtend field of the same name. It holds the tag detail
		// layout that the toggle listener receives.
		LinearLayout scrollView = (LinearLayout) findViewById(R.id.tag_detail);
		if(detail.getTagList()!=null && !detail.getTagList().isEmpty()){ 
			
			findViewById(R.id.tags).setVisibility(View.VISIBLE);
			for(int i=0;i<detail.getTagList().size();i++){
				
				if(i==0){
					TextView tv = (TextView) findViewById(R.id.tv_0);
					tv.setVisibility(View.VISIBLE);
					tv.setText(detail.getTagList().get(i));
					TextView detailText = (TextView) findViewById(R.id.detail_0);
					detailText.setVisibility(View.VISIBLE);
					detailText.setText(detail.getTagList().get(i));
				}else if(1==i){
					TextView tv = (TextView) findViewById(R.id.tv_1st);
					tv.setVisibility(View.VISIBLE);
					tv.setText(detail.getTagList().get(i));
					TextView detailText = (TextView) findViewById(R.id.detail_1st);
					detailText.setVisibility(View.VISIBLE);
					detailText.setText(detail.getTagList().get(i));
				}else if(2==i){
					TextView tv = (TextView) findViewById(R.id.tv_2nd);
					tv.setVisibility(View.VISIBLE);
					tv.setText(detail.getTagList().get(i));
					TextView detailText = (TextView) findViewById(R.id.detail_2nd);
					detailText.setVisibility(View.VISIBLE);
					detailText.setText(detail.getTagList().get(i));
				}else if(3==i){
					TextView tv = (TextView) findViewById(R.id.tv_3rd);
					tv.setVisibility(View.VISIBLE);
					tv.setText(detail.getTagList().get(i));
					TextView detailText = (TextView) findViewById(R.id.detail_3rd);
					detailText.setVisibility(View.VISIBLE);
					detailText.setText(detail.getTagList().get(i));
				}else if(4==i){
					TextView tv = (TextView) findViewById(R.id.tv_4th);
					tv.setVisibility(View.VISIBLE);
					tv.setText(detail.getTagList().get(i));
					TextView detailText = (TextView) findViewById(R.id.detail_4th);
					detailText.setVisibility(View.VISIBLE);
					detailText.setText(detail.getTagList().get(i));
				}
			}
		layout.setOnClickListener(new GameDetailToggleListener(this, scrollView));
		}
		// The header button appears only for a share URL longer than 7 characters, so a null,
		// empty or short URL keeps it hidden.
		if(detail.getShareUrl()!=null && detail.getShareUrl().length()>7){
			headerRightButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * detailFragment must already exist, so initPager has to run first, or the last line fails.
	 * With gameId 0 no detail request is sent: the invalid request is tracked and an error toast
	 * shown, but both favor requests are still set up.
	 */
	private void requestDetail() {
		detailRequest.setGameId(gameId);
		detailRequest.setListener(this);
		if (gameId != 0)
			detailRequest.execute();
		else {
			Analytics.getInstance().trackInvalidRequest();
			ToastUtil.showError(this, "错误的请求");
		}

		// favorRequest is only configured here. It is sent later, from toggleFavorite.
		favorRequest.setRequestType(1);
		favorRequest.setId(gameId);
		favorRequest.setListener(this);

		favorQueryRequest.setRequestType(2);
		favorQueryRequest.setId(gameId);
		favorQueryRequest.setListener(this);
		// The favorite state is queried only for a logged-in user. Otherwise favorited stays
		// false.
		if (Session.getInstance().isUserValid())
			favorQueryRequest.execute();
		
		detailFragment.setClickFavorButton(this);
	}

	private void initPager() {
		tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.crackDetailTabs);
		viewPager = (ViewPager) findViewById(R.id.vpListView);
		tabStrip.setTextColorResource(R.color.text_color);
		tabStrip.setTextSize(DisplayUtil.dipToPx(this, 15));
		tabStrip.setIndicatorColor(getResources().getColor(R.color.text_color_green));
		tabStrip.setIndicatorTextColor(true);
		tabStrip.setDividerColor(getResources().getColor(R.color.background_normal));
		tabStrip.setShouldExpand(true);
		
		pageViews = new ArrayList<View>();
		detailFragment = new CrackDetailView(this);
		commentFragment = new GameCommentView(this, this, gameId, gameTitle);
		similarFragment = new GameSimilarView(this);
		
		scrollView = (ScrollViewExtend)this.findViewById(R.id.scollDetail);
		detailFragment.setParentView(scrollView);
		commentFragment.setParentView(scrollView);
		similarFragment.setParentView(scrollView);
		
		headerView = this.findViewById(R.id.detailHeader);
		detailFragment.setParentHeader(headerView);
		commentFragment.setParentHeader(headerView);
		similarFragment.setParentHeader(headerView);
		
		pageViews.add(detailFragment);
		pageViews.add(commentFragment);
		pageViews.add(similarFragment);
		viewPager.setAdapter(new GameDetailPagerAdapter(this, pageViews));
		tabStrip.setViewPager(viewPager);
		viewPager.setCurrentItem(0);
	}

	private void initHeader(String title) {
		titleText.setText("详情");
		headerRightButton = (ImageButton)findViewById(R.id.sys_header_flright_img);
		headerRightButton.setImageResource(R.drawable.btn_main_search_selector);
		headerRightButton.setVisibility(View.GONE);
		headerRightButton.setOnClickListener(this);
	}
	
	/**
	 * Pushes the current flag to the detail page's favor button. The null check covers calls made
	 * before initPager has built the page.
	 */
	private void refreshFavorite() {
		if(detailFragment!=null){
		detailFragment.setFavorState(favorited);
		}
	}
	
	/**
	 * A user who is not logged in is sent to login instead. favorited itself changes only when the
	 * server confirms, in onProgress.
	 */
	private void toggleFavorite() {
		if (!Session.getInstance().isUserValid()) {
			ToastUtil.startLogin(this);
		} else {
			if (favorited)
				setProgressText("正在取消收藏");
			else
				setProgressText("正在收藏");
			// The request asks for the opposite of the current state, so favorited true sends
			// setFavorite(false).
			favorRequest.setFavorite(!favorited);
			favorRequest.execute();
		}
	}

	@Override
    public void onFavorClicked() {
        toggleFavorite();
    }

	@Override
	public void onSuccess(ResponseData resp) {
		// Shows the loading view. onFailure and onProgress hide it again.
		setLoadingVisible(true);
	}

	@Override
	public void onFailure(ResponseData resp) {
		setLoadingVisible(false);
		// Progress 1 is a failed toggle, worded by the direction that was asked for, and 0 is a
		// failed detail load. A failed query (progress 2) shows no message.
		switch (resp.getProgress()) {
		case 1:
			if (favorRequest.isFavorite())
				ToastUtil.showError(this, "收藏失败\n网络问题");
			else
				ToastUtil.showError(this, "取消收藏失败\n网络问题");
			break;
		case 0:
			ToastUtil.showError(this, "访问错误\n网络问题");
			break;
		}
	}

	@Override
	public void onProgress(ResponseData resp) {
		setLoadingVisible(false);
		// Any code other than 1 is shown through ErrorFormatter, whichever request it came from.
		if (resp.getCode() == 1) {
			if (resp.getProgress() == 0) {
				detailItem = (GameDetailItem) resp.getData();
				bindDetail(detailItem);
				detailFragment.setData(detailItem);
				// The server's title replaces the intent title, and the comment page is given the
				// new one.
				gameTitle = detailItem.getAppTitle();
				commentFragment.setTitle(gameTitle);
				similarFragment.addItems(detailItem.getSimilarList());
			} else if (resp.getProgress() == 1) {
				if (favorRequest.isFavorite())
					ToastUtil.showSuccess(this, "收藏成功");
				else
					ToastUtil.showSuccess(this, "取消收藏成功");
				
				// The flag is copied from the request that just succeeded instead of being
				// flipped, so it always matches what was sent.
				favorited = favorRequest.isFavorite();
				refreshFavorite();
			} else if (resp.getProgress() == 2) {
				favorited = favorQueryRequest.isFavorite();
				refreshFavorite();
			}
		} else {
			ToastUtil.showError(this, ErrorFormatter.getMessage(resp.getTotal(), resp.getUrl()));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// CommentGameActivity sets RESULT_OK after a successful post, which triggers a comment
		// refresh here. requestCode is not checked.
		if (resultCode == RESULT_OK && commentFragment != null) {
			commentFragment.autoRefresh();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This is the header image button, shown only for a usable share URL. It opens search.
		case R.id.sys_header_flright_img:
			ToastUtil.startSearch(this);
			break;
		}
	}
}
