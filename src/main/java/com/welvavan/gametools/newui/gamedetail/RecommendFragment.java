/*
 * Shows pages of recommended articles plus a menu list for one game spec in a pull-to-refresh
 * list. The spec travels in the arguments. A fresh start requests the first page (start 0, 20
 * items), while a restore refills the adapter from the saved recommendInfo. Results come through
 * RecommendInfoReceiver on the event bus, which replaces recommendInfo for a first page and
 * appends later pages. Pull-to-refresh restarts at 0, and scrolling calls
 * RecommendLoadMoreCallback, which requests the next page from recommendInfo.start. The helper
 * classes read and write this fragment's package-private fields directly.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.framework.event.EventBus;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.gametools.module.ModuleTag;
import com.welvavan.gametools.module.game.GameSpecInfo;
import com.welvavan.gametools.module.gmaedetail.GameDetailManager;
import com.welvavan.gametools.module.gmaedetail.GameRecommendInfo;
import com.welvavan.gametools.newui.ResourcePageBase;
import com.welvavan.utils.ListScrollListener;
import com.noroot.gametools.R;

public class RecommendFragment extends ResourcePageBase {

	PullToRefreshListView listView;

	RecommendAdapter adapter;
	GameRecommendInfo recommendInfo;

	GameSpecInfo.GameSpecItemInfo specInfo;

	ListScrollListener scrollHelper;

	private ViewGroup container;

	/**
	 * The same object is passed to register in onCreate and to unregister in onDestroy.
	 */
	private FrameworkEventListener receiver = new RecommendInfoReceiver(this);

	public static RecommendFragment newInstance(GameSpecInfo.GameSpecItemInfo info) {
		RecommendFragment rf = new RecommendFragment();
		Bundle b = new Bundle();
		b.putParcelable("game_spec", info);
		rf.setArguments(b);
		return rf;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.register(ModuleTag.class, receiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_game_recomment, container, false);
		this.container = (ViewGroup) root.findViewById(R.id.container);
		listView = (PullToRefreshListView) root.findViewById(R.id.game_listview);
		adapter = new RecommendAdapter(getActivity());
		listView.setOnRefreshListener(new RecommendRefreshListener(this));
		listView.setOnItemClickListener(new RecommendItemClickListener(this));
		// A transparent selector means pressed rows show no highlight.
		listView.getRefreshableView().setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
		listView.setAdapter(adapter);

		Bundle args = getArguments();
		if (args != null) {
			specInfo = (GameSpecInfo.GameSpecItemInfo) args.getParcelable("game_spec");
		}

		if (savedInstanceState == null) {
			if (specInfo != null) {
				// The page size of 20 here must match RecommendRefreshListener and
				// RecommendLoadMoreCallback, and also the start > 20 test in
				// RecommendInfoReceiver.
				GameDetailManager.getInstance().requestGameRecommendList(0, 20, specInfo.id);
				listView.setRefreshing(true);
			}
		} else {
			// A restored spec replaces the one from the arguments, and these keys must match those
			// written in onSaveInstanceState.
			recommendInfo = savedInstanceState.getParcelable("GAME_RECOMMEND_DATA");
			specInfo = savedInstanceState.getParcelable("GAME_RECOMMEND_INFO");
			if (recommendInfo != null) {
				adapter.setData(recommendInfo.articlelist, recommendInfo.menulist, true);
			}
		}

		// Scrolling drives load-more. Until a result arrives, shouldLoadMore returns false.
		scrollHelper = new ListScrollListener(listView.getRefreshableView());
		scrollHelper.setLoadMoreListener(new RecommendLoadMoreCallback(this));
		listView.setOnScrollListener(scrollHelper);

		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering keeps results from reaching a destroyed fragment.
		EventBus.unregister(receiver);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("GAME_RECOMMEND_DATA", recommendInfo);
		outState.putParcelable("GAME_RECOMMEND_INFO", specInfo);
	}

}
