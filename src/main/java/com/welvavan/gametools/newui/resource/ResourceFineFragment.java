/*
 * Featured-games pager page that runs two requests, both reporting to this fragment's onProgress:
 * GameListRequest for a paged game list and GameMenuRequest for the header menu. Progress 0
 * carries a TableListParc of rows, and progress 1 carries a GameMenu for GameTopView. Rows are
 * mirrored into a Parcelable tableList, and startCursor, menu, firstLoad and loadTimes are saved
 * so restoreData can refill the list and header without a request. onCreate also publishes the
 * fragment in the static instance used by the listeners and registers a HomeReceiver, which
 * onDestroy unregisters.
 */
package com.welvavan.gametools.newui.resource;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.utils.FloatPermissionHelper;
import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.api.data.TableListParc;
import com.welvavan.gametools.api.data.crack.GameMenu;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.net.request.game.GameListRequest;
import com.welvavan.gametools.api.net.request.game.GameMenuRequest;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.adapter.GameListAdapter;
import com.welvavan.gametools.ui.game.GameTopView;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.pager.PagerFragment;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.welvavan.widget.pulltorefresh.Mode;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class ResourceFineFragment extends PagerFragment implements ResponseListener {
	/**
	 * Most recently created fragment, set in onCreate. FineRefreshListener, RootClickListener,
	 * RootPermissionCallback and onCreateView reach the fragment or its activity through it.
	 */
	static ResourceFineFragment instance;

	
	private View rootView = null;
	private PullToRefreshListView listView;
	private GameListAdapter adapter = null;
	private GameTopView headerView = null;
	private ArrayList<Object> dataList;
	/**
	 * Paging cursor kept as a string. Each list response updates it from its start value, and it
	 * is saved in the bundle.
	 */
	private String startCursor = "0";
	private boolean firstLoad = true;
	
	
	private GameListRequest presenter;
	private GameMenuRequest menuPresenter;
	private TableListParc tableList;
	private GameMenu menu;
	
	/**
	 * Counts loads. onCreate adds one before any response, so every created fragment starts at 1
	 * or more.
	 */
	private int loadTimes = 0;

	public static ResourceFineFragment newInstance() {
		ResourceFineFragment gamefeatured = new ResourceFineFragment();
		return gamefeatured;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		tableList = new TableListParc();
		firstLoad = true;
		loadTimes = 0;
		startCursor = "0";
		menu = new GameMenu();
		// The start key read here has to stay the exact same string that onSaveInstanceState
		// writes, or the cursor comes back null.
		if(savedInstanceState != null){
			if(savedInstanceState.containsKey("ResourceFineFragment:tableList")){
				tableList = savedInstanceState.getParcelable("ResourceFineFragment:tableList");
				startCursor = savedInstanceState.getString("ResourceFineFragmentt:start");
				firstLoad = savedInstanceState.getBoolean("ResourceFineFragment:creatView");
				loadTimes = savedInstanceState.getInt("ResourceFineFragment:loadTimes");
				menu = savedInstanceState.getParcelable("ResourceFineFragment:menu");
			}
		}	
		presenter = new GameListRequest();
		presenter.setListener(this);
		// The restored cursor seeds the request, but loadMore resets start to "0" before each
		// fetch.
		presenter.setStart(startCursor);

		menuPresenter = new GameMenuRequest();
		menuPresenter.setListener(this);
		menuPresenter.setRequestType(1);
		// Because of this increment, onScrollIdle never returns early on a created fragment, and
		// its first call runs loadMore.
		loadTimes++;
		// The receiver is kept in homeReceiver so that onDestroy unregisters the same object.
		homeReceiver = new HomeReceiver(this) ;
		BroadcastHelper.registerShareReceiver(homeReceiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.include_resource_fine, container, false);
		rootView.findViewById(R.id.tv_load).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.tv_tip).setVisibility(View.GONE);
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.listViewData);
		dataList = new ArrayList<Object>();
		adapter = new GameListAdapter(instance.getActivity(), dataList, listView, "fine");
		// The header is added before setAdapter. onProgress and restoreData later fill it with
		// banners and tags from the menu.
		headerView = new GameTopView(getActivity());
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new FineRefreshListener(this));
		
		// All three buttons share one RootClickListener, which dispatches on the view id.
		rootView.findViewById(R.id.BtnRootRun).setOnClickListener(clickListener);
		rootView.findViewById(R.id.BtnRootCourse).setOnClickListener(clickListener);
		// The float button is shown and wired only when getPermissionMode() returns 6. Otherwise it keeps
		// its layout visibility.
		if (FloatPermissionHelper.getPermissionMode() == 6) {
			rootView.findViewById(R.id.BtnRootFloat).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.BtnRootFloat).setOnClickListener(clickListener);			
		}
		return rootView;
	}

	/**
	 * A field initializer runs at construction, so the listener already exists when onCreateView
	 * wires the buttons.
	 */
	private View.OnClickListener clickListener = new RootClickListener( this ); 

	@Override
	public void onScrollIdle(int scrollState) {
		if (loadTimes == 0)
			return;
		if (firstLoad) {
			firstLoad = false;
			loadMore();
		} else {
			restoreData();
		}

		Analytics.getInstance().reportFineShown();
	}

	/**
	 * Re-runs only the list request, with whatever start and count were last set on it; the menu
	 * is not reloaded.
	 */
	public void refresh() {
		presenter.execute();
	}

	/**
	 * Always asks for 20 rows from start "0" and reloads the menu. onProgress appends the rows
	 * unless the pull came from the start.
	 */
	public void loadMore() {
		presenter.setStart("0");
		presenter.setCount(20);
		presenter.execute();
		menuPresenter.execute();
	}

	/**
	 * With no saved rows, both requests run again. Otherwise the rows and the saved menu refill
	 * the list and header with no request.
	 */
	public void restoreData() {
		if (tableList == null || tableList.isEmpty()) {
			menuPresenter.execute();
			presenter.execute();
			return;
		}

		dataList.clear();
		dataList.addAll(tableList);
		listView.setHasMore(tableList.getHasMore());
		adapter.notifyDataSetChanged();
		headerView.setMenus(menu.getBannerList(), menu.getTagList());
		if (dataList.isEmpty()) {
			rootView.findViewById(R.id.tv_load).setVisibility(View.GONE);
			rootView.findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Fetches only when loadTimes is 0. Since onCreate sets it to at least 1, this does nothing
	 * once the fragment is created.
	 */
	public void onSelected() {
		if (loadTimes == 0)
			loadMore();
	}
	
	@Override
	public void onProgress(ResponseData response) {
		rootView.findViewById(R.id.tv_load).setVisibility(View.GONE);
		rootView.findViewById(R.id.tv_tip).setVisibility(View.GONE);
		// Only code 1 is handled as data; other codes end the refresh indicator and show an
		// ErrorFormatter toast.
		if (response.getCode() == 1) {
			if (response.getProgress() == 0) {
				// hasMore and start are copied onto tableList so they survive in the bundle, and
				// start becomes the new cursor.
				TableListParc payload = (TableListParc) response.getData();
				tableList.setHasMore(payload.getHasMore());
				tableList.setStart(payload.getStart());
				startCursor = String.valueOf(payload.getStart());
				// A pull from the start replaces the rows, and any other mode appends them. For
				// example, 20 rows plus a 20-row page give 40.
				if (listView.getCurrentMode() == Mode.PULL_FROM_START ) {
					listView.onRefreshComplete();
					tableList.clear();
					tableList.addAll(payload);
					dataList.clear();
					dataList.addAll(payload);
				} else {
					tableList.addAll(payload);
					dataList.addAll(payload);
				}

				listView.setHasMore(payload.getHasMore());
				adapter.notifyDataSetChanged();
				loadTimes++;
			} else if (response.getProgress() == 1) {
				// The menu is stored for saving and for restoreData, then pushed to the header.
				GameMenu payload = (GameMenu) response.getData();
				menu = payload;
				headerView.setMenus(menu.getBannerList(), menu.getTagList());
			}
		} else {
			listView.onRefreshComplete();
			ToastUtil.showToast(getActivity(), ErrorFormatter.format(response.getTotal(), response.getUrl()));
		}
	}

	@Override
	public void onSuccess(ResponseData response) {
		// An empty list brings back the loading text; with rows, both status views stay hidden.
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
		// Failure shows the tip and stops any pull indicator; listView is null before
		// onCreateView.
		rootView.findViewById(R.id.tv_load).setVisibility(View.GONE);
		rootView.findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
		if (listView != null)
			listView.onRefreshComplete();
	}
	
	/**
	 * Created and registered in onCreate. Setting it to null after unregistering keeps a repeated
	 * onDestroy from unregistering it again.
	 */
	private BroadcastReceiver homeReceiver;

	@Override 
	public void onDestroy() 
	{ 
		super.onDestroy();
		if( homeReceiver != null ){
			 BroadcastHelper.unregisterReceiverQuietly(homeReceiver);
			 homeReceiver = null;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) { 
		// Keys must match the reads in onCreate, where the tableList key's presence decides
		// whether the rest are read.
		if (outState != null) {
			super.onSaveInstanceState(outState); 
			outState.putParcelable("ResourceFineFragment:tableList", tableList);
			outState.putString("ResourceFineFragmentt:start", startCursor);
			outState.putParcelable("ResourceFineFragment:menu", menu);
			outState.putBoolean("ResourceFineFragment:creatView", firstLoad);
			outState.putInt("ResourceFineFragment:loadTimes", loadTimes);
		}
	}
	
	/**
	 * Opens the home screen as a new task. RootClickListener, RootDialogListener and
	 * RootResultCallback call it at the end of their root flows.
	 */
	final void goHome() 
	{
	   Intent intent = new Intent( Intent.ACTION_MAIN ) ;
	   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ;
	   intent.addCategory( Intent.CATEGORY_HOME ) ;
	   startActivity( intent ) ;
	}
}
