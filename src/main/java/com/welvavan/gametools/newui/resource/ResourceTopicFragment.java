/*
 * Shows a pull-to-refresh list of topics, paged by a ResourceTopicPresenter that reports through
 * the ResponseListener callbacks; unlike the other resource tabs it registers no broadcast
 * receiver. onCreate stores itself in the static instance, restores the cache and paging state and
 * configures the presenter. onCreateView builds a TopicAdapter over dataList from the view's
 * context. onProgress applies each finished page to tableList, the saved cache, and to dataList.
 * loadTimes and firstLoad route onScrollIdle and onSelected between a page-one fetch and the
 * cache.
 */
package com.welvavan.gametools.newui.resource;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.api.data.TableListParc;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.net.request.resource.ResourceTopicPresenter;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.ui.adapter.TopicAdapter;
import com.welvavan.widget.pager.PagerFragment;
import com.welvavan.widget.pulltorefresh.Mode;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class ResourceTopicFragment extends PagerFragment implements ResponseListener {
	private View rootView;
	private PullToRefreshListView listView;
	private TopicAdapter adapter;
	
	private ArrayList<Object> dataList;
	/**
	 * Offset text from the newest applied page; it reaches the presenter only through onCreate and
	 * otherwise serves the saved state.
	 */
	private String start;
	/**
	 * Keeps every applied topic with hasMore and the offset; saved with the instance state and
	 * copied back into dataList by restoreCachedList.
	 */
	private TableListParc tableList;
	
	private ResourceTopicPresenter presenter;
	
	/**
	 * True until the first onScrollIdle after data has arrived, which fetches page one rather than
	 * the cache.
	 */
	private boolean firstLoad;
	/**
	 * Pages applied so far; zero blocks onScrollIdle and lets onSelected fetch page one.
	 */
	private int loadTimes;
	
	/**
	 * onCreate overwrites this with the newest fragment, and the pull listener uses it. onDestroy
	 * clears it while it still holds the destroyed fragment.
	 */
	static ResourceTopicFragment instance;
	
	public ResourceTopicFragment() {
		this.adapter = null;
		this.start = "0";
		this.firstLoad = true;
		this.loadTimes = 0;
	}
	
	public static ResourceTopicFragment newInstance() {
		return new ResourceTopicFragment();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (outState == null){
			return;
		}

		super.onSaveInstanceState(outState);
		outState.putParcelable("ResourceTopicFragment:tableList", tableList);
		outState.putString("ResourceTopicFragment:start", start);
		outState.putBoolean("ResourceTopicFragment:creatView", firstLoad);
		outState.putInt("ResourceTopicFragment:loadTimes", loadTimes);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		instance = this;
		
		// Defaults apply unless the bundle holds the tableList key, in which case all four saved
		// values replace them.
		this.tableList = new TableListParc();
		this.firstLoad = true;
		this.loadTimes = 0;
		this.start = "0";
		
		if (savedInstanceState != null){
			final String key = "ResourceTopicFragment:tableList";
			if (savedInstanceState.containsKey(key)){
				this.tableList = savedInstanceState.getParcelable(key);
				
				final String keyStart = "ResourceTopicFragment:start";
				this.start = savedInstanceState.getString(keyStart);
				
				final String keyCreateView = "ResourceTopicFragment:creatView";
				this.firstLoad = savedInstanceState.getBoolean(keyCreateView);
				
				final String keyLoadTimes = "ResourceTopicFragment:loadTimes";
				// A nonzero restored count lets scroll idles act immediately and keeps onSelected
				// from refetching.
				this.loadTimes = savedInstanceState.getInt(keyLoadTimes);
			}
		}
		
		this.presenter = new ResourceTopicPresenter();
		this.presenter.setListener(this);
		this.presenter.setStart(start);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.include_resource_fragment, container, false);
		rootView.findViewById(R.id.tv_load).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.tv_tip).setVisibility(View.GONE);
		
		this.listView = (PullToRefreshListView) rootView.findViewById(R.id.listViewData);
		this.dataList = new ArrayList<Object>();
		this.adapter = new TopicAdapter(rootView.getContext(), dataList);
		
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new TopicFragmentRefreshListener(this));
		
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
		
		Analytics.getInstance().trackTopicTab();
	}
	
	/**
	 * Loads with the presenter's current offset and page size, leaving them as they are.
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
		
		// Progress 0 under code 1 carries a finished page; other progress values are skipped. Any
		// code other than 1 ends the pull and shows a toast with an error formatted from the total
		// and the URL.
		if (data.getCode() == 1) {
			if (data.getProgress() == 0) {
				TableListParc resultParc = (TableListParc)data.getData();
				// Paging state is updated before branching, so it holds for both the replace and
				// the append path.
				tableList.setHasMore(resultParc.getHasMore());
				tableList.setStart(resultParc.getStart());
				start = String.valueOf(resultParc.getStart());
				
				// From the start, the page replaces the list: 20 shown and 15 received leaves 15.
				// Otherwise the 15 are appended, giving 35.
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
				
				// Only applied pages count, so error and failure responses leave it unchanged.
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
	 * Sets offset "0" and 20 per page on the presenter, then loads.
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
