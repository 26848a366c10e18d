/*
 * Pager page that loads game categories through GameCateRequest and shows them in a
 * pull-to-refresh list backed by CategoryGridAdapter. Results come back through onProgress,
 * onSuccess and onFailure. onProgress builds two parallel lists: dataList, which the adapter
 * shows, and tableList, a Parcelable copy saved into the state bundle so restoreData can refill
 * the view without a request. loadTimes and firstLoad decide whether onScrollIdle and onSelected
 * fetch or restore, and both are saved with tableList.
 */
package com.welvavan.gametools.newui.resource;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.api.data.TableListParc;
import com.welvavan.gametools.api.data.crack.GameCateItem;
import com.welvavan.gametools.api.data.crack.GameCateType;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.net.request.game.GameCateRequest;
import com.welvavan.gametools.ui.adapter.CategoryGridAdapter;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.pager.PagerFragment;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.welvavan.widget.pulltorefresh.Mode;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

public class ResourceCateFragment extends PagerFragment implements ResponseListener {
	/**
	 * Self-reference set in onCreate; CatePullRefreshListener calls refresh and loadMore through
	 * it.
	 */
	ResourceCateFragment fragmentRef;

	
	private View rootView = null;
	private PullToRefreshListView listView;
	private CategoryGridAdapter adapter = null;
	/**
	 * Rows shown by the adapter. It is recreated empty in each onCreateView, then refilled from
	 * tableList or from responses.
	 */
	private ArrayList<Object> dataList;
	/**
	 * Stays true until the first onScrollIdle after a load. That call fetches again, and later
	 * calls restore from tableList.
	 */
	private boolean firstLoad = true;
	/**
	 * Number of completed loads counted in onProgress; 0 means nothing has loaded yet.
	 */
	private int loadTimes = 0;
	
	private GameCateRequest presenter;
	/**
	 * Parcelable mirror of the displayed rows, together with its hasMore flag, written to the
	 * saved-state bundle.
	 */
	private TableListParc tableList;

	public static ResourceCateFragment newInstance() {
		ResourceCateFragment articlecate = new ResourceCateFragment(); // 创建该fragment对象
		return articlecate;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		fragmentRef = this;
		tableList = new TableListParc();
		firstLoad = true;
		loadTimes = 0;
		// Restores only when the list key is present; the other two values are then read on the
		// basis that they were saved together with it.
		if(savedInstanceState != null){
			if(savedInstanceState.containsKey("ResourceCateFragment:tableList")){
				tableList = savedInstanceState.getParcelable("ResourceCateFragment:tableList");
				firstLoad = savedInstanceState.getBoolean("ResourceCateFragment:creatView");
				loadTimes = savedInstanceState.getInt("ResourceCateFragment:loadTimes");
			}
		}	
		// The request is built again on each create and reports back to this fragment as its
		// ResponseListener.
		presenter = new GameCateRequest();
		presenter.setListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.include_resource_fragment, container,
				false);
		// Starts in the loading state, with tv_load shown and tv_tip hidden, until a callback
		// changes them.
		rootView.findViewById(R.id.tv_load).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.tv_tip).setVisibility(View.GONE);
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.listViewData);
		// The adapter holds this same list object, so later clear and addAll calls followed by
		// notifyDataSetChanged update the grid.
		dataList = new ArrayList<Object>();
		adapter = new CategoryGridAdapter(rootView.getContext(), dataList);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new CatePullRefreshListener(this));
		return rootView;
	}

	@Override
	public void onScrollIdle(int scrollState) {
		// With nothing loaded there is nothing to restore, so it returns early; onSelected starts
		// the first load instead.
		if (loadTimes == 0)
			return;
		if (firstLoad) {
			firstLoad = false;
			loadMore();
		} else {
			restoreData();
		}

		Analytics.getInstance().reportCateShown();
	}

	/**
	 * refresh and loadMore both re-run the same request without any paging cursor, so each returns
	 * the whole category set again.
	 */
	public void refresh() {
		presenter.execute();
	}

	public void loadMore() {
		presenter.execute();
	}

	/**
	 * Missing or empty saved rows fall back to a network request. Otherwise the saved rows are
	 * copied into dataList with no request.
	 */
	public void restoreData() {
		if (tableList == null || tableList.isEmpty()) {
			presenter.execute();
			return;
		}

		dataList.clear();
		dataList.addAll(tableList);
		listView.setHasMore(tableList.getHasMore());
		adapter.notifyDataSetChanged();
		if (dataList.isEmpty()) {
			rootView.findViewById(R.id.tv_load).setVisibility(View.GONE);
			rootView.findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Fetches only before the first completed load; once loadTimes is non-zero, selecting the page
	 * again does nothing.
	 */
	public void onSelected() {
		if (loadTimes == 0)
			loadMore();
	}
	
	@Override
	public void onProgress(ResponseData response) {
		// Both status views are hidden on every callback; onSuccess later decides whether tv_load
		// comes back.
		rootView.findViewById(R.id.tv_load).setVisibility(View.GONE);
		rootView.findViewById(R.id.tv_tip).setVisibility(View.GONE);
		// Only code 1 is handled as data; any other code stops the refresh indicator and shows a
		// toast.
		if (response.getCode() == 1) {
			
			// Only progress 0 is handled; other progress values change nothing beyond hiding the
			// status views.
			if (response.getProgress() == 0) {
				// A pull from the start also ends the refresh indicator; the lists are cleared
				// again below whenever an item arrives.
				if (listView.getCurrentMode() == Mode.PULL_FROM_START ) {
					tableList.clear();
					dataList.clear();
					listView.onRefreshComplete();
				} 
				// Paging is turned off because categories are never loaded page by page here.
				listView.setHasMore(false);
				
				GameCateItem item = (GameCateItem) response.getData();
				if (item != null) 
				{
					tableList.clear();
					dataList.clear();
					List<GameCateType> cateTypeList = item.getCateTypeList();
					List<GameCateType> specialTypeList = item.getSpecialTypeList();
					// A non-empty section gets a -1 entry carrying its title and then a -2 entry.
					// The same entries go into both lists so they stay identical.
					if ((null != cateTypeList) && (false == cateTypeList.isEmpty())) {
						dataList.add(new GameCateType(-1, "游戏分类"));
						dataList.add(new GameCateType(-2, null));
						tableList.add(new GameCateType(-1, "游戏分类"));
						tableList.add(new GameCateType(-2, null));
					}
					
					// pad to an even count for the two-column grid
					if (cateTypeList.size() % 2 == 1) {
						// Example: 5 categories become 6 with one -3 filler. This adds to the list
						// object returned by getCateTypeList.
						cateTypeList.add(new GameCateType(-3, null));
					}
					tableList.addAll(cateTypeList);
					dataList.addAll(cateTypeList);
					if ((null != specialTypeList) && (false == specialTypeList.isEmpty())) {
						dataList.add(new GameCateType(-1, "特色分类"));
						dataList.add(new GameCateType(-2, null));
						tableList.add(new GameCateType(-1, "特色分类"));
						tableList.add(new GameCateType(-2, null));
					}

					// The special section is padded the same way; for example, 3 entries plus one
					// -3 filler give 4.
					if (specialTypeList.size() % 2 == 1) {
						specialTypeList.add(new GameCateType(-3, null));
					}
					tableList.addAll(specialTypeList);
					dataList.addAll(specialTypeList);
				}
				adapter.notifyDataSetChanged();
				// Counts completed loads. A non-zero value lets onScrollIdle proceed and stops
				// onSelected from fetching.
				loadTimes++;
			} 
		} else {
			// The toast text comes from ErrorFormatter, built from the response total and URL.
			listView.onRefreshComplete();
			ToastUtil.showToast(getActivity(), ErrorFormatter.format(response.getTotal(), response.getUrl()));
		}
	}

	@Override
	public void onSuccess(ResponseData response) {
		// An empty dataList brings back the loading text; with rows, both status views stay
		// hidden.
		if (dataList.isEmpty()) {
			rootView.findViewById(R.id.tv_load).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.tv_tip).setVisibility(View.GONE);
		} else {
			rootView.findViewById(R.id.tv_load).setVisibility(View.GONE);
			rootView.findViewById(R.id.tv_tip).setVisibility(View.GONE);
		}

	}

	@Override
	public void onFailure(ResponseData response) {
		// listView is null until onCreateView has run.
		if (listView != null)
			listView.onRefreshComplete();
		rootView.findViewById(R.id.tv_load).setVisibility(View.GONE);
		rootView.findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
	}
	
	@Override 
	public void onDestroy() 
	{ 
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) { 
		// State is saved whenever a bundle is given. Keys must match those read in
		// onCreate.
		if (outState != null) {
			super.onSaveInstanceState(outState); 
			outState.putParcelable("ResourceCateFragment:tableList", tableList);
			// firstLoad is stored under the key ending in creatView, which onCreate reads back
			// into firstLoad.
			outState.putBoolean("ResourceCateFragment:creatView", firstLoad);
			outState.putInt("ResourceCateFragment:loadTimes", loadTimes);
		}
	}
}
