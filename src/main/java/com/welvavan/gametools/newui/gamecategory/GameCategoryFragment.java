/*
 * Shows one category's article list with pull-to-refresh and scroll-triggered paging. It requests
 * pages through GameDetailManager and receives them on the event bus through DetailListCallback,
 * which updates detailInfo and the adapter. The package-private fields are shared state that the
 * listener classes read and write directly. Registration happens in onCreate and removal in
 * onDestroy, and detailInfo and the id are saved across recreation.
 */
package com.welvavan.gametools.newui.gamecategory;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.utils.ListScrollListener;
import com.welvavan.framework.event.EventBus;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.gametools.module.ModuleTag;
import com.welvavan.gametools.module.gmaedetail.GameCategoryDetaiListInfo;
import com.welvavan.gametools.module.gmaedetail.GameDetailManager;
import com.welvavan.gametools.newui.ResourcePageBase;
import com.noroot.gametools.R;

public class GameCategoryFragment extends ResourcePageBase
{
	PullToRefreshListView listView;
	ListScrollListener loadMoreHelper;
	GameCategoryAdapter adapter;
	/**
	 * Null until the first successful response. Its start and more fields drive paging.
	 */
	GameCategoryDetaiListInfo detailInfo;
	int specialId;
	/**
	 * Created together with the fragment, so it already exists when onCreate registers it.
	 */
	private FrameworkEventListener detailCallback = new DetailListCallback(this);
	private ViewGroup container;

	/**
	 * The id travels in the arguments under "SPECIAL_ID", and onCreateView reads it back on first
	 * creation.
	 */
	public static GameCategoryFragment newInstance(int SpecialId) {
		GameCategoryFragment fragment = new GameCategoryFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("SPECIAL_ID", SpecialId);
		fragment.setArguments(bundle);
		return fragment;
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		EventBus.register(ModuleTag.class, this.detailCallback);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_special_zone_1, container, false);

		listView = ((PullToRefreshListView)view.findViewById(R.id.listview));
		listView.getRefreshableView().setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
		this.container = ((ViewGroup)view.findViewById(R.id.container));

		adapter = new GameCategoryAdapter(getActivity());
		listView.setAdapter(adapter);
		// On first creation the first page is requested from offset 0 with 20 items.
		if (savedInstanceState == null) {
			specialId = getArguments().getInt("SPECIAL_ID");
			GameDetailManager.getInstance().requestCategoryDetailList(specialId, 0, 20);
		} else {
			// On recreation both values come from onSaveInstanceState instead of the arguments.
			specialId = savedInstanceState.getInt("SPECIAL_ID");
			detailInfo = ((GameCategoryDetaiListInfo)savedInstanceState.getParcelable("SPECIAL_DATA"));
			// Nothing was saved if the first page had not arrived yet
			if (detailInfo != null) {
				adapter.setItems(detailInfo.articlelist, true);
			} else {
				GameDetailManager.getInstance().requestCategoryDetailList(specialId, 0, 20);
			}
		}

		listView.setOnRefreshListener(new RefreshListener(this));

		// The scroll helper is attached to the inner list, and paging decisions are delegated to
		// CategoryLoadMoreListener.
		loadMoreHelper = new ListScrollListener(listView.getRefreshableView());
		loadMoreHelper.setLoadMoreListener(new CategoryLoadMoreListener(this));
		listView.setOnScrollListener(loadMoreHelper);
		return view;
	}

	public void onDestroy()
	{
		super.onDestroy();
		EventBus.unregister(detailCallback);
	}

	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// detailInfo may be null here, which is why the restore path checks for null.
		outState.putParcelable("SPECIAL_DATA", detailInfo);
		outState.putInt("SPECIAL_ID", specialId);
	}
}
