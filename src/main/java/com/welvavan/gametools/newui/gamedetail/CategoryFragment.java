/*
 * Shows the category list for one game spec in a pull-to-refresh list. newInstance puts the spec
 * into the arguments, and onCreateView reads it back. On a fresh start it asks GameDetailManager
 * for the category list and shows the spinner. After a state restore it refills the adapter from
 * the saved categoryInfo and sends no request. Results arrive through CategoryInfoReceiver, which
 * is registered in onCreate and unregistered in onDestroy and writes categoryInfo and adapter
 * directly. The refresh and click listeners read these package-private fields too, so they must
 * stay visible within the package.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.framework.event.EventBus;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.gametools.module.ModuleTag;
import com.welvavan.gametools.module.game.GameSpecInfo;
import com.welvavan.gametools.module.gmaedetail.GameCategoryInfo;
import com.welvavan.gametools.module.gmaedetail.GameDetailManager;
import com.welvavan.gametools.newui.ResourcePageBase;
import com.noroot.gametools.R;

public class CategoryFragment extends ResourcePageBase {

	PullToRefreshListView listView;

	GameCategoryAdapter adapter;
	GameCategoryInfo categoryInfo;

	GameSpecInfo.GameSpecItemInfo specInfo;

	/**
	 * Built once per fragment so that the same listener object is registered in onCreate and
	 * unregistered in onDestroy.
	 */
	private FrameworkEventListener categoryReceiver = new CategoryInfoReceiver(this);

	public static CategoryFragment newInstance(GameSpecInfo.GameSpecItemInfo info) {
		CategoryFragment c = new CategoryFragment();
		Bundle b = new Bundle();
		b.putParcelable("game_spec", info);
		c.setArguments(b);
		return c;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.register(ModuleTag.class, categoryReceiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_game_category, container, false);
		listView = (PullToRefreshListView) root.findViewById(R.id.game_listview);
		adapter = new GameCategoryAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.getRefreshableView().setSelector(getResources().getDrawable(R.drawable.bglistitem_selector_topic));

		Bundle args = getArguments();
		if (args != null) {
			specInfo = (GameSpecInfo.GameSpecItemInfo) args.getParcelable("game_spec");
		}

		if (savedInstanceState == null) {
			if (specInfo != null) {
				GameDetailManager.getInstance().requestCategoryList(specInfo.id);
				listView.setRefreshing(true);
			}
		} else {
			// A restored spec replaces the one read from the arguments, and these keys must match
			// the ones written in onSaveInstanceState.
			categoryInfo = savedInstanceState.getParcelable("GAME_CATEGORY_DATA");
			specInfo = savedInstanceState.getParcelable("GAME_CATEGORY_INFO");
			if (categoryInfo != null) {
				adapter.setItems(categoryInfo.categorylist, true);
			}
		}
		listView.setOnRefreshListener(new CategoryRefreshListener(this));
		listView.setOnItemClickListener(new CategoryItemClickListener(this));
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.unregister(categoryReceiver);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("GAME_CATEGORY_DATA", categoryInfo);
		outState.putParcelable("GAME_CATEGORY_INFO", specInfo);
	}

}
