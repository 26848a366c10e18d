/*
 * Shows the "new" tab's game list in a pull-to-refresh view, fed page by page by a
 * ResourceNewPresenter that answers through the ResponseListener callbacks. onCreate restores
 * paging state from a saved bundle, wires the presenter and registers a share receiver;
 * onCreateView then builds the list and adapter, and the callbacks that touch rootView, listView
 * or dataList rely on it having run. onProgress writes each finished page into tableList, the
 * saved cache, and into dataList, which the adapter shows. onScrollIdle and onSelected choose
 * between fetching page one and restoring the cache.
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
import com.welvavan.gametools.api.net.request.resource.ResourceNewPresenter;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.adapter.GameListAdapter;
import com.welvavan.widget.pager.PagerFragment;
import com.welvavan.widget.pulltorefresh.Mode;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class ResourceNewFragment extends PagerFragment implements ResponseListener {
	private View rootView;
	private PullToRefreshListView listView;
	private GameListAdapter adapter;
	
	private ArrayList<Object> dataList;
	/**
	 * Offset reported with the last applied page, kept as text; it is saved, and it is handed to
	 * the presenter only in onCreate.
	 */
	private String start;
	/**
	 * Holds every applied item plus hasMore and start; onSaveInstanceState writes it and
	 * restoreCachedList copies it back into dataList.
	 */
	private TableListParc tableList;
	
	private BroadcastReceiver shareReceiver;
	
	private ResourceNewPresenter presenter;
	
	/**
	 * Stays true until the first onScrollIdle after a page has arrived, which fetches page one
	 * instead of restoring the cache; saved under the creatView key.
	 */
	private boolean firstLoad;
	/**
	 * Counts pages applied in onProgress. Zero means nothing has arrived yet, which gates
	 * onScrollIdle and onSelected.
	 */
	private int loadTimes;
	/**
	 * onCreate sets this to the most recently created fragment, and the pull listener calls
	 * through it. onDestroy clears it while it still holds the destroyed fragment.
	 */
	static ResourceNewFragment instance;
	
	public ResourceNewFragment() {
		this.adapter = null;
		this.start = "0";
		this.firstLoad = true;
		this.loadTimes = 0;
	}
	
	public static ResourceNewFragment newInstance() {
		return new ResourceNewFragment();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (outState == null){
			return;
		}

		super.onSaveInstanceState(outState);
		outState.putParcelable("ResourceNewFragment:tableList", tableList);
		outState.putString("ResourceNewFragment:start", start);
		outState.putBoolean("ResourceNewFragment:creatView", firstLoad);
		outState.putInt("ResourceNewFragment:loadTimes", loadTimes);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if(shareReceiver != null){
			BroadcastHelper.unregisterReceiverQuietly(shareReceiver);
			shareReceiver = null;
		}
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		instance = this;
		
		// Defaults come first; the bundle overrides all four only when it holds the tableList key,
		// so a bundle without it starts empty at offset "0".
		this.tableList = new TableListParc();
		this.firstLoad = true;
		this.loadTimes = 0;
		this.start = "0";
		
		if (savedInstanceState != null){
			final String key = "ResourceNewFragment:tableList";
			if (savedInstanceState.containsKey(key)){
				this.tableList = savedInstanceState.getParcelable(key);
				
				final String keyStart = "ResourceNewFragment:start";
				this.start = savedInstanceState.getString(keyStart);
				
				final String keyCreateView = "ResourceNewFragment:creatView";
				this.firstLoad = savedInstanceState.getBoolean(keyCreateView);
				
				final String keyLoadTimes = "ResourceNewFragment:loadTimes";
				// A restored nonzero count lets onScrollIdle act at once and keeps onSelected from
				// refetching.
				this.loadTimes = savedInstanceState.getInt(keyLoadTimes);
			}
		}
		
		this.presenter = new ResourceNewPresenter();
		this.presenter.setListener(this);
		this.presenter.setStart(start);
		
		BroadcastReceiver receiver = new NewFragmentShareReceiver(this);
		this.shareReceiver = receiver;
		BroadcastHelper.registerShareReceiver(receiver);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.include_resource_fragment, container, false);
		rootView.findViewById(R.id.tv_load).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.tv_tip).setVisibility(View.GONE);
		
		PullToRefreshListView listView = (PullToRefreshListView) rootView.findViewById(R.id.listViewData);
		ArrayList<Object> dataList = new ArrayList<Object>();
		GameListAdapter adapter = new GameListAdapter(getActivity(), dataList, listView, "new");
		
		this.listView = listView;
		this.dataList = dataList;
		this.adapter = adapter;
		
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new NewFragmentRefreshListener(this));
		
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
		
		Analytics.getInstance().trackNewTab();
	}
	
	/**
	 * Loads with whatever start and page size the presenter holds, unlike loadFirstPage, which
	 * resets them.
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
		
		// Code 1 with progress 0 is a finished page, and code 1 with any other progress is
		// ignored. Any other code ends the pull and shows a toast with an error built from the
		// total and the URL.
		if (data.getCode() == 1) {
			if (data.getProgress() == 0) {
				TableListParc resultParc = (TableListParc)data.getData();
				// Paging state is copied before the mode check, so both replace and append keep
				// it.
				tableList.setHasMore(resultParc.getHasMore());
				tableList.setStart(resultParc.getStart());
				start = String.valueOf(resultParc.getStart());
				
				// A pull from the start replaces the list: 40 items shown plus a 20 item page
				// leaves 20. Any other mode appends, leaving 60.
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
				
				// Counted only here, so failed or error responses leave the gate in onScrollIdle
				// and onSelected closed.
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
	 * Resets the presenter to offset "0" and 20 items per page before loading.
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
