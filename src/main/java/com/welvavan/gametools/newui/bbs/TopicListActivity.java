/*
 * Shows the topics of one board, passed in the launching intent as a TopicCategory, in a
 * pull-to-refresh list that topicLoader fills 20 at a time. A board with a non-zero ID also gets a
 * header with subscribe, sign-in, area, expert and filter controls, so those view fields stay null
 * for board 0. The loader and the three request objects all report to this activity. onProgress
 * and onFailure tell them apart by progress number: 0 carries the board data, and 1, 2 and 3 are
 * the request types given in onCreate to the sign-status, sign-in and subscribe requests.
 */
package com.welvavan.gametools.newui.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.TagInfo;
import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.http.request.category.SignInRequest;
import com.welvavan.gametools.api.http.request.category.SignStatusRequest;
import com.welvavan.gametools.api.http.request.category.SubscribeRequest;
import com.welvavan.gametools.api.post.TopicListLoader;
import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.ui.MainActivity.PullRefreshListActivity;
import com.welvavan.gametools.ui.loginAndRegsiter.LoginActivity;
import com.welvavan.gametools.widget.DownUrlDialogs;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.widget.TopicAdapterFactory;
import com.welvavan.gametools.widget.TopicFilter;
import com.welvavan.widget.NetImageView;
import com.welvavan.widget.TagClassifyLayout;
import com.welvavan.widget.TagSelectedListener;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

public class TopicListActivity extends PullRefreshListActivity 
	implements View.OnClickListener, TagSelectedListener {
	private CategoryHeaderView headerView;
	
	private RelativeLayout subscribeLayout;
	private ImageView subscribeIcon;
	/**
	 * Local view of the subscription. toggleSubscribe flips it before the server answers, and a
	 * failed subscribe response flips it back.
	 */
	private boolean subscribed;
	/**
	 * Holds a DisplayPolicy ordinal copied from the category. It starts as Invalid until board
	 * data arrives.
	 */
	private int subscribeType;
	private ImageButton postButton, searchButton;
	private TagClassifyLayout tagLayout;

	TopicCategory category;
	TopicListLoader topicLoader;
	private BaseAdapter topicAdapter;
	/**
	 * Collects only the board's tags whose ID is non-zero.
	 */
	List<TagInfo> tags;
	Button areaButton, darenButton, filterButton;
	Button signInButton;
	private SignStatusRequest signStatus;
	private SignInRequest signInRequest;
	private SubscribeRequest subscribeRequest;
	/**
	 * Records that a sign-status query has already been sent, so a later login does not send it a
	 * second time.
	 */
	boolean signedIn;
	/**
	 * A login screen opened with this code can return RESULT_LOGIN, which onActivityResult answers
	 * with a sign-status query.
	 */
	private final int loginRequestCode = 10;
	ListMenuDialog filterDialog = null;
	TopicFilter filter = TopicFilter.FILTER_ACTIVE_TIME;
	
	public TopicListActivity()
	{
		// The loader and requests are built once and reused, so each execute call sends whatever
		// settings were last given to that object.
		topicLoader = new TopicListLoader();
		topicAdapter = null;
		tags = new ArrayList<TagInfo>();
		signStatus = new SignStatusRequest();
		signInRequest = new SignInRequest();
		subscribeRequest = new SubscribeRequest();
		signedIn = false;
		subscribeType = DisplayPolicy.Invalid.ordinal();
	}
	
	private void initHeader()
	{
		dmLayout.setVisibility(View.GONE);

		postButton = (ImageButton)findViewById(R.id.sys_header_flright_img);
		postButton.setImageResource(R.drawable.btn_post_selector);
		// The post button is shown only for a board with a non-zero ID.
		if (category.getCategoryID()!=0)
			postButton.setVisibility(View.VISIBLE);
		postButton.setOnClickListener(new TopicListClickListener(this));
		
		searchButton = (ImageButton)findViewById(R.id.header_flright_second_img);
		searchButton.setImageResource(R.drawable.btn_main_search_selector);
		searchButton.setOnClickListener(new SearchClickListener(this));
	}
	
	private void updateSubscribeView()
	{
		// Board 0 has no header, so no subscribe control.
		if (subscribeLayout == null)
			return;
		// The toggle is hidden for a guest or when no category is known.
		if(!Session.getInstance().isUserValid() || category == null)
			subscribeLayout.setVisibility(View.INVISIBLE);
		else {
			subscribeType = category.getSubscribeType();
			// With a policy of Invalid or ALWAYS the user cannot change the subscription, so only
			// other policies show the toggle.
			if ((subscribeType == DisplayPolicy.Invalid.ordinal()) || (subscribeType==DisplayPolicy.ALWAYS.ordinal()))
				subscribeLayout.setVisibility(View.INVISIBLE);
			else {
				subscribeLayout.setVisibility(View.VISIBLE);
				if (subscribed)
					subscribeIcon.setBackgroundResource(R.drawable.btn_sub_class_selector);
				else
					subscribeIcon.setBackgroundResource(R.drawable.btn_add_class_selector);
			}
		}
	}
	
	private void toggleSubscribe() {
		// The icon shows the new state at once, before the request completes.
		subscribed = !subscribed;
		if (subscribed)
			subscribeIcon.setBackgroundResource(R.drawable.btn_sub_class_selector);
		else
			subscribeIcon.setBackgroundResource(R.drawable.btn_add_class_selector);
		
		// The icon stays disabled until progress 3 arrives through onProgress or onFailure, so
		// only one subscribe request is in flight at a time.
		subscribeIcon.setClickable(false);
		subscribeRequest.setSubscribe(subscribed);
		subscribeRequest.setCategoryId(category.getCategoryID());
		subscribeRequest.execute();
	}
	
	@Override
	public void reload() 
	{
		// A reload restarts at offset "0" with 20 topics per page.
		topicLoader.setStart("0");
		topicLoader.setCount(20);
		topicLoader.execute();
	}

	@Override
	public void onTagSelected(long id) {
		// The tag ID stays on the loader. The refresh that follows reloads from offset 0 filtered
		// by that tag.
		topicLoader.setTagId(id);
		listView.refresh();
		StatService.onEvent(TopicListActivity.this, "selectTag", "SelectTag");
	}
	
	@Override
	public void onListItemClick(AdapterView<?> l, View v, int position, long id)
	{
		TopicItem topic = (TopicItem) items.get(position);
		topic.setCategoryName(category.getTitle());	// set category back for next activity to use
		ToastUtil.openTopic(this, topic);
	}

	@Override
	public void loadMore()
	{
		// Unlike reload, this leaves the start offset alone, so paging continues from the loader's
		// current state.
		topicLoader.execute(); 
	}
	
	@Override
	public void onFailure(ResponseData ret)
	{
		super.onFailure(ret);
		// Progress 3 is the subscribe request. This undoes the flip made in toggleSubscribe and
		// re-enables the icon. Progress 2, the sign-in, gets its button back.
		if (ret.getProgress() == 3) {
			subscribeIcon.setClickable(true);
			subscribed = !subscribed;
			updateSubscribeView();
		} else if (ret.getProgress() == 2) {
			signInButton.setClickable(true);
		}
	}
	
	@Override
	public void onProgress(ResponseData ret)
	{
		super.onProgress(ret);
		// A code of 1 is success. Any other code shows an error toast; a refused sign-in or
		// subscribe also gets its control back.
		if (ret.getCode() == 1)
		{
			// Progress 0 holds a TableList whose ext data is the board's TopicCategory, and it
			// replaces the category from the intent.
			if (ret.getProgress() == 0)
			{
				// loading topic category info
				TableList tb = (TableList)ret.getData();
				if (tb.getExtData() != null) {
					category = (TopicCategory) tb.getExtData();
					headerView.setTopicCategory(category);
					// Only the value 1 means subscribed; any other value reads as not subscribed.
					subscribed = (category.getIsSubscribe()==1) ? true : false;
					updateSubscribeView();
					if (category.getCategoryID()!=0) {
						searchButton.setVisibility(View.VISIBLE);
					}
					searchButton.setVisibility(View.VISIBLE);
					
					TopicCategory tc = (TopicCategory) tb.getExtData();
					if (tc!=null) {
						// The isLoaded check keeps a later refresh from building the tag bar again
						// and from adding the same tags to the tags list twice.
						if ((tc.getTags()!=null) && (tc.getTags().size()>0) && (!tagLayout.isLoaded())) {
							ArrayList<String> tagsList = new ArrayList<String>();
							ArrayList<Long> idList = new ArrayList<Long>();
							for (int i=0; i<tc.getTags().size(); i++) {
								TagInfo info = (TagInfo) tc.getTags().get(i);
								tagsList.add(info.getName());
								idList.add(info.getID());
								// Every tag goes into the layout, but ID 0 is left out of tags.
								// For example, tags with IDs 0, 5 and 7 give three layout entries
								// and two list entries.
								if (0 != info.getID()) {
									tags.add(info);
								}
							}
							tagLayout.setTags(tagsList, idList);
							tagLayout.setVisibility(View.VISIBLE);
						}
					}
					// The area button exists only when the header was built, that is, for a
					// non-zero board ID.
					if (areaButton == null) {
						// board 0 has no header and no area button
					}
					else if ((category!=null) && (category.getZoneId()>0)) {
						areaButton.setBackgroundResource(R.drawable.btn_daren);
					}
					else {
						areaButton.setBackgroundResource(R.drawable.ic_signed_bg);
					}
				}
			}
			else if (ret.getProgress() == 1)
			{
				// Progress 1 is the sign-status answer. An already signed-in user gets a disabled
				// button showing the signed text.
				if (signStatus.isSigned())
				{
					signInButton.setClickable(false);
					signInButton.setBackgroundResource(R.drawable.ic_signed_bg);
					signInButton.setText(R.string.signed);
					signInButton.setTextColor(getResources().getColor(R.color.white));
				}
				else
				{
					signInButton.setClickable(true);
					signInButton.setBackgroundResource(R.drawable.btn_daren);
					signInButton.setText(R.string.signin);
					signInButton.setTextColor(getResources().getColor(R.color.DarenGreen));
				}
			}
			else if (ret.getProgress() == 2)
			{
				if (ret.getCode()==1) {
					signInButton.setClickable(false);
					signInButton.setBackgroundResource(R.drawable.ic_signed_bg);
					signInButton.setText(R.string.signed);
					signInButton.setTextColor(getResources().getColor(R.color.white));
					ToastUtil.showSuccess(this, "签到成功！增加20经验值！");
				} else {
					signInButton.setClickable(true);
					signInButton.setBackgroundResource(R.drawable.btn_daren);
					signInButton.setText(R.string.signin);
					signInButton.setTextColor(getResources().getColor(R.color.DarenGreen));
				}
			}
			else if (ret.getProgress() == 3)
			{
				// subscribed was already flipped in toggleSubscribe, so the toast reports the new
				// state.
				if (subscribed) {
					ToastUtil.showSuccess(this, "订阅版块成功");
				}
				else {
					ToastUtil.showSuccess(this, "取消订阅版块成功");
				}
				subscribeIcon.setClickable(true);
			}
		}
		else
		{
			ToastUtil.showError(this, 
				ErrorFormatter.format(ret.getTotal(), ret.getUrl()));
			// A refused sign-in or subscribe gets its control back; the subscribe flip is undone.
			if (ret.getProgress() == 2) {
				signInButton.setClickable(true);
			} else if (ret.getProgress() == 3) {
				subscribeIcon.setClickable(true);
				subscribed = !subscribed;
				updateSubscribeView();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Any RESULT_OK from a child screen refreshes the list.
		if (resultCode == Activity.RESULT_OK) {
			listView.refresh();
		} else if (resultCode==LoginActivity.RESULT_LOGIN) {
			// The sign-status request now gets the new session key, and signedIn keeps it from
			// being sent again.
			if (!signedIn) {
				signedIn = true;
				signStatus.setSessionKey(Session.getInstance().getSessionKey());
				signStatus.execute();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.avatar:
		case R.id.ly_desc:
			// Both the avatar and the description area open the board's info screen.
			ToastUtil.openCategoryInfo(this, category.getCategoryID());
			break;
		case R.id.ic_add_class:
			toggleSubscribe();
			break;
		case R.id.btn_area:
		{
			// The area screen opens only for a zone ID above 0; otherwise the user gets a toast
			// instead.
			if ((category != null) && (category.getZoneId()>0)) {
				ToastUtil.openArea(TopicListActivity.this, category.getZoneId(), category.getTitle(), false);
				StatService.onEvent(TopicListActivity.this, "area", "Area");
			}
			else {
				ToastUtil.showToast(TopicListActivity.this, "本版块的攻略区暂未开启");
			}
			break;
		}
		case R.id.btn_daren:
		{
			ToastUtil.openDarenList(TopicListActivity.this, category.getCategoryID());
			break;
		}
		case R.id.btn_signin:
		{
			// A logged-in user's button is disabled until progress 2 answers. A guest is sent to
			// login, and a RESULT_LOGIN result from there triggers the status query.
			if (Session.getInstance().isUserValid())
			{
				signInButton.setClickable(false);
				// The key is set again here because the session may have changed since onCreate.
				signInRequest.setSessionKey(Session.getInstance().getSessionKey());
				signInRequest.execute();
			} 
			else
			{
				ToastUtil.openLogin(this, loginRequestCode);
			}
			break;
		}
		case R.id.btn_filter:
			// The dialog is built on each click from the current filter value.
			filterDialog = DownUrlDialogs.createFilterDialog(TopicListActivity.this, filter);
			filterDialog.show();
			filterDialog.setItemListener(new FilterSelectListener(TopicListActivity.this));
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_list);

		// The "category" extra must be present, since the next lines dereference it.
		category = (TopicCategory)getIntent().getParcelableExtra("category");
		Log.i("TopicListActivity", Long.toString(category.getCategoryID()));
		
		titleText.setText(category.getTitle());

		tagLayout = (TagClassifyLayout) findViewById(R.id.classifylayout);
		tagLayout.setOnTagSelected(this);
		
		listView = (PullToRefreshListView)findViewById(R.id.listViewData);
		
		headerView = new CategoryHeaderView(this);
		headerView.setTopicCategory(category);
		// Board 0 gets no header view, so none of the controls below are created or wired.
		if (category.getCategoryID() != 0) {
			listView.addHeaderView(headerView);
			
			((NetImageView) headerView.findViewById(R.id.avatar)).setOnClickListener(this);
			headerView.findViewById(R.id.ly_desc).setOnClickListener(this);
			subscribeLayout = (RelativeLayout) headerView.findViewById(R.id.rly_add_class);
			subscribeIcon = (ImageView) headerView.findViewById(R.id.ic_add_class);
			subscribeIcon.setOnClickListener(this);
			
			areaButton = (Button)headerView.findViewById(R.id.btn_area);
			areaButton.setOnClickListener(this);
			darenButton = (Button)headerView.findViewById(R.id.btn_daren);
			darenButton.setOnClickListener(this);
			signInButton = (Button)headerView.findViewById(R.id.btn_signin);
			signInButton.setOnClickListener(this);
			filterButton = (Button) headerView.findViewById(R.id.btn_filter);
			filterButton.setOnClickListener(this);
			
			// These request types come back as the progress numbers that onProgress and onFailure
			// switch on.
			signStatus.setRequestType(1);
			signStatus.setCategoryId(category.getCategoryID());
			signStatus.setSessionKey(Session.getInstance().getSessionKey());
			signStatus.setListener(this);
			// The status is queried only for a logged-in user. Setting signedIn stops a later
			// login result from sending the query again.
			if (Session.getInstance().isUserValid()) {
				signedIn = true;
				signStatus.execute();
			}
	
			signInRequest.setRequestType(2);
			signInRequest.setCategoryId(category.getCategoryID());
			signInRequest.setSessionKey(Session.getInstance().getSessionKey());
			signInRequest.setListener(this);
			subscribeRequest.setRequestType(3);
			subscribeRequest.setListener(this);
		}
		
		topicAdapter = TopicAdapterFactory.createAdapter(this, items);
		// The adapter is bound before the refresh below, so the first page has a list to fill.
		super.bindListView(R.id.listViewData, topicAdapter);
		topicLoader.setCategoryId(category.getCategoryID());
		topicLoader.setListener(this);
		listView.refresh();
		
		// Runs after category is set, because it reads the board ID to decide whether the post
		// button is shown.
		initHeader();
		
		Analytics.getInstance().trackCategoryView(String.valueOf(category.getCategoryID()));
	}
}
