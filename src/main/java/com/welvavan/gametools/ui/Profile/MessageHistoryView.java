/*
 * Shows type-1 message history in a pull-to-refresh list backed by a MessageHistoryAdapter and a
 * shared items list, loaded page by page through a MessageHistoryRequest that reports back to this
 * view. A load starts at construction when autoLoad is set, and otherwise starts the first time
 * setPageSelected(true) is called while no page has been loaded. Every first-page load also clears
 * the app's message count and notifications.
 */
package com.welvavan.gametools.ui.Profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.request.impl.message.MessageHistoryRequest;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.service.NotificationHelper;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.gametools.ui.adapter.message.MessageHistoryAdapter;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.pulltorefresh.Mode;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class MessageHistoryView extends LinearLayout implements ResponseListener {

	private PullToRefreshListView listView;
	private MessageHistoryAdapter adapter;
	private MessageHistoryRequest loader;
	private ArrayList<Object> items = new ArrayList<Object>();

	private PagerSlidingTabStrip mTabPageIndicator;
	/**
	 * Passed to loader.setType; it picks which history the request fetches.
	 */
	private final int tabType = 1;
	/**
	 * Defaults to 1; setTabIdx should set it to this page's real tab position before the first
	 * page arrives.
	 */
	private int tabIdx = 1;
	private String title;
	/**
	 * Counts pages received successfully; setPageSelected only starts a load while this is 0.
	 */
	private int loadCount = 0;
	private boolean pageSelected = false;

	public MessageHistoryView(Context context, PagerSlidingTabStrip tabStrip, String tabTitle, boolean autoLoad) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.activity_message_history, this);

		mTabPageIndicator = tabStrip;
		title = tabTitle;
		initList(autoLoad);
	}

	private void initList(boolean autoLoad) {
		listView = (PullToRefreshListView) findViewById(R.id.listViewData);
		adapter = new MessageHistoryAdapter(getContext(), items);
		listView.setAdapter(adapter);
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new MessageRefreshListener(this));
		listView.setOnRefreshListener(new MessageLoadListener(this));

		// No click listener is set, so tapping a row does nothing.
		listView.setOnItemClickListener(null);

		loader = new MessageHistoryRequest();
		loader.setType(tabType);
		loader.setListener(this);
		// With autoLoad false, nothing loads until setPageSelected(true) or refreshList is called.
		if(autoLoad)
			listView.setRefreshing();
	}

	/**
	 * Always fetches offset "0" with 20 rows, then clears the message count, cancels every
	 * notification and broadcasts the clear-tip signal.
	 */
	final void loadData() {
		loader.setStart("0");
		loader.setPageSize(20);
		loader.execute();
		HTApplication.setMessageCount(null);
		NotificationHelper.getInstance().cancelAll();
		BroadcastHelper.sendClearTip();
	}

	/**
	 * Executes the request without resetting start or page size.
	 */
	public void reload() {
		loader.execute();
	}

	public void refreshList() {
		listView.setRefreshing();
	}

	/**
	 * Empty because results are handled in onProgress.
	 */
	@Override
	public void onSuccess(ResponseData response) {
	}

	@Override
	public void onFailure(ResponseData response) {
		// The generic toast appears on every failure; the refresh ends only if the list exists.
		ToastUtil.showToast(getContext(), "访问错误");
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onProgress(ResponseData response) {
		// Code 1 with progress 0 means a page arrived. Anything else is treated as an error: the
		// refresh ends and the message from ErrorFormatter is shown.
		if (response.getCode() == 1 && response.getProgress() == 0) {
			TableList tableList = (TableList) response.getData();
			// Example: a pull from the start clears the list and ends the refresh before the new
			// page is added; any other mode appends the page to the rows already shown.
			if (listView.getCurrentMode() != Mode.PULL_FROM_START) {
			} else {
				items.clear();
				listView.onRefreshComplete();
			}
			// Tells the list whether a further page can be pulled from the end.
			boolean hasMore = tableList.isHasMore();
			listView.setHasMore(hasMore);
			items.addAll(tableList);
			adapter.notifyDataSetChanged();

			// loadCount is at least 1 right after the increment, so the tab title is reset on
			// every page.
			++loadCount;
			if (loadCount >= 1)
				mTabPageIndicator.setTabTitle(tabIdx, title);
		} else {
			if (listView != null) {
				listView.onRefreshComplete();
			}
			ToastUtil.showToast(getContext(), ErrorFormatter.format(response.getTotal(), response.getUrl()));
		}
	}

	/**
	 * Example: with loadCount 0 and flag true, a refresh starts; once a page has loaded, selecting
	 * the tab again does not fetch.
	 */
	public void setPageSelected(boolean flag) {
		pageSelected = flag;
		if (loadCount < 1 && flag)
			listView.setRefreshing();
	}

	/**
	 * The index used when the tab title is set after a load.
	 */
	public void setTabIdx(int idx) {
		tabIdx = idx;
	}
}
