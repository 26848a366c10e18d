/*
 * Shows the "rank" tab's game list in a pull-to-refresh view, paged by a ResourceRankPresenter
 * whose results come back through the ResponseListener callbacks. onCreate sets self, restores the
 * cache and paging state from the bundle and registers a share receiver that onDestroy
 * unregisters. onCreateView builds the list and adapter that onProgress fills: tableList keeps
 * every applied item for saving, and dataList mirrors it for display. loadTimes and firstLoad
 * decide whether a scroll idle or a tab selection fetches page one or reuses the cache.
 */
package com.welvavan.gametools.newui.resource;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.api.data.TableListParc;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.net.request.resource.ResourceRankPresenter;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.adapter.GameListAdapter;
import com.welvavan.widget.pager.PagerFragment;
import com.welvavan.widget.pulltorefresh.Mode;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class ResourceRankFragment extends PagerFragment implements ResponseListener {
	private View rootView;
	private PullToRefreshListView listView;
	private GameListAdapter adapter;
	
	private ArrayList<Object> dataList;
	/**
	 * Text offset from the latest applied page; only onCreate passes it to the presenter, while
	 * later updates just feed the saved state.
	 */
	private String start;
	/**
	 * Cache of applied items with their hasMore flag and offset, saved across recreation and
	 * copied into dataList by restoreCachedList.
	 */
	private TableListParc tableList;
	
	private BroadcastReceiver shareReceiver;
	
	private ResourceRankPresenter presenter;
	
	/**
	 * Cleared by the first onScrollIdle that finds a page applied; that call loads page one
	 * instead of showing the cache.
	 */
	private boolean firstLoad;
	/**
	 * Pages applied so far. While it is zero, onScrollIdle does nothing and onSelected
	 * fetches page one.
	 */
	private int loadTimes;
	
	/**
	 * Assigned in onCreate and read by RankFragmentRefreshListener and onCreateView, so both
	 * depend on onCreate having run first.
	 */
	ResourceRankFragment self;
	
	public ResourceRankFragment() {
		this.adapter = null;
		this.start = "0";
		this.firstLoad = true;
		this.loadTimes = 0;
	}
	
	public static ResourceRankFragment newInstance() {
		return new ResourceRankFragment();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (outState == null){
			return;
		}

		super.onSaveInstanceState(outState);
		outState.putParcelable("ResourceRankFragment:tableList", tableList);
		outState.putString("ResourceRankFragment:start", start);
		outState.putBoolean("ResourceRankFragment:creatView", firstLoad);
		outState.putInt("ResourceRankFragment:loadTimes", loadTimes);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if(shareReceiver != null){
			BroadcastHelper.unregisterReceiverQuietly(shareReceiver);
			shareReceiver = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		self = this;
		
		// Fresh defaults; the saved values replace them only when the bundle contains the
		// tableList key.
		this.tableList = new TableListParc();
		this.firstLoad = true;
		this.loadTimes = 0;
		this.start = "0";
		
		if (savedInstanceState != null){
			final String key = "ResourceRankFragment:tableList";
			if (savedInstanceState.containsKey(key)){
				this.tableList = savedInstanceState.getParcelable(key);
				
				final String keyStart = "ResourceRankFragment:start";
				this.start = savedInstanceState.getString(keyStart);
				
				final String keyCreateView = "ResourceRankFragment:creatView";
				this.firstLoad = savedInstanceState.getBoolean(keyCreateView);
				
				final String keyLoadTimes = "ResourceRankFragment:loadTimes";
				// A restored count above zero opens the onScrollIdle gate and stops onSelected
				// from fetching again.
				this.loadTimes = savedInstanceState.getInt(keyLoadTimes);
			}
		}
		
		this.presenter = new ResourceRankPresenter();
		this.presenter.setListener(this);
		this.presenter.setStart(start);
		
		BroadcastReceiver receiver = new RankFragmentShareReceiver(this);
		this.shareReceiver = receiver;
		BroadcastHelper.registerShareReceiver(receiver);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.include_resource_fragment, container, false);
		rootView.findViewById(R.id.tv_load).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.tv_tip).setVisibility(View.GONE);
		
		this.listView = (PullToRefreshListView) rootView.findViewById(R.id.listViewData);
		this.dataList = new ArrayList<Object>();
		this.adapter = new GameListAdapter(self.getActivity(), dataList, listView, "rank");
		
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new RankFragmentRefreshListener(this));
		
		return rootView;
	}
	
	@Override
	public void onScrollIdle(int scrollState) {
		if (loadTimes == 0){
			return;
		}
		
		if (firstLoad){
			firstLoad = false;
			loadFirstPage();
		}
		else {
			restoreCachedList();
		}
		
		Analytics.getInstance().trackRankTab();
	}
	
	/**
	 * Loads with the presenter's current start and page size; loadFirstPage is the variant that
	 * resets both.
	 */
	public void reload() {
		presenter.load();
	}

	@Override
	public void onSuccess(ResponseData data) {
		if (dataList.isEmpty()){
			rootView.findViewById(R.id.tv_load).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.tv_tip).setVisibility(View.GONE);
		}
		else {
			rootView.findViewById(R.id.tv_load).setVisibility(View.GONE);
			rootView.findViewById(R.id.tv_tip).setVisibility(View.GONE);
		}
	}

	@Override
	public void onProgress(ResponseData data) {
		rootView.findViewById(R.id.tv_load).setVisibility(View.GONE);
		rootView.findViewById(R.id.tv_tip).setVisibility(View.GONE);
		
		// Only code 1 at progress 0 applies a page; code 1 with another progress value does
		// nothing. Every other code stops the pull and shows a toast with the formatted total and
		// URL.
		if (data.getCode() == 1) {
			if (data.getProgress() == 0) {
				TableListParc resultParc = (TableListParc)data.getData();
				// Copied before the mode check, so the cache's hasMore and start stay current
				// whether the page replaces or appends.
				tableList.setHasMore(resultParc.getHasMore());
				tableList.setStart(resultParc.getStart());
				start = String.valueOf(resultParc.getStart());
				
				// PULL_FROM_START swaps the list: 60 items shown and 20 received gives 20. Other
				// modes add, giving 80.
				if (listView.getCurrentMode() == Mode.PULL_FROM_START) {
					listView.onRefreshComplete();
					
					tableList.clear();
					tableList.addAll(resultParc);
					
					dataList.clear();
					dataList.addAll(resultParc);
				}
				else {
					tableList.addAll(resultParc);
					
					dataList.addAll(resultParc);
				}
				
				listView.setHasMore(resultParc.getHasMore());
				adapter.notifyDataSetChanged();
				
				// Incremented only for an applied page, so error codes and failures keep it at
				// zero.
				loadTimes++;
			}
		}
		else {
			listView.onRefreshComplete();
			String error = ErrorFormatter.format(data.getTotal(), data.getUrl());
			ToastUtil.show(getActivity(), error);
		}
	}

	@Override
	public void onFailure(ResponseData data) {
		if (listView != null) {
			listView.onRefreshComplete();
		}
		
		rootView.findViewById(R.id.tv_load).setVisibility(View.GONE);
		rootView.findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Always starts from offset "0" with a page size of 20.
	 */
	public void loadFirstPage(){
		presenter.setStart("0");
		presenter.setPageSize(20);
		presenter.load();
	}
	
	public void restoreCachedList(){
		if (tableList != null && !tableList.isEmpty()){
			dataList.clear();
			dataList.addAll(tableList);
			
			listView.setHasMore(tableList.getHasMore());
			adapter.notifyDataSetChanged();
			
			if (dataList.isEmpty()) {
				rootView.findViewById(R.id.tv_load).setVisibility(View.GONE);
				rootView.findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
			}
		}
		else {
			presenter.load();
		}
	}
	
	public void onSelected(){
		if (loadTimes == 0){
			loadFirstPage();
		}
	}
}
