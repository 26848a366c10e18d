/*
 * Loads one user's game list one page at a time through a GameListRequest and shows it in a
 * pull-to-refresh list through a GameListAdapter. Construction inflates the layout, stores the
 * user id, wires the list and its listeners, then starts a refresh right away. Responses with
 * progress 0 replace or extend the shared items list depending on the pull direction.
 */
package com.welvavan.gametools.ui.Profile;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.crack.GameItem;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.request.impl.game.GameListRequest;
import com.welvavan.gametools.ui.adapter.GameListAdapter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.pulltorefresh.Mode;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.noroot.gametools.R;

import java.util.ArrayList;

/**
 * Shows the games one user keeps as favourites, loaded page by page through a GameListRequest. This
 * view is the listener for that request.
 */
public class GameListView extends LinearLayout implements ResponseListener {

	PullToRefreshListView listView;
	GameListAdapter adapter;
	private GameListRequest loader = new GameListRequest();
	private ArrayList<Object> items = new ArrayList<Object>();
	private Activity activity;
	/**
	 * Must hold the final id before initViews runs, because initViews copies it into the request
	 * only once.
	 */
	private long userId = 0;

	public GameListView(Activity c, long userId) {
		super(c);
		LayoutInflater.from(c).inflate(R.layout.include_default_pulllist, this);
		// Assigned before initViews so the request built there gets this id and not 0.
		this.userId = userId;
		activity = c;
		initViews();
	}

	/**
	 * The position is used as a direct index into items, and each entry must be a GameItem or the
	 * cast fails.
	 */
	final void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		final GameItem item = (GameItem) items.get(position);
		ToastUtil.showItem(getContext(), item);
	}

	private void initViews() {

		listView = (PullToRefreshListView) findViewById(R.id.listViewData);
		adapter = new GameListAdapter(activity, items);
		listView.setAdapter(adapter);
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new HeaderRefreshListener(this));
		listView.setOnRefreshListener(new PullRefreshListener(this));
		listView.setOnItemClickListener(new ListItemClickListener(this));

		// Replaces the request built in the field initializer. The user and listener are set
		// only on this new instance.
		loader = new GameListRequest();
		loader.setUserId(userId);
		loader.setListener(this);
		// Starts the first load at construction, with no user action needed.
		listView.setRefreshing();
	}

	/**
	 * Always requests offset "0" with 20 rows.
	 */
	final void loadData() {
		loader.setStart("0");
		loader.setPageSize(20);
		loader.execute();
	}

	/**
	 * Executes the request with whatever start and page size it already holds.
	 */
	public void reload() {
		loader.execute();
	}

	/**
	 * Empty because pages are handled in onProgress.
	 */
	@Override
	public void onSuccess(ResponseData response) {

	}

	@Override
	public void onFailure(ResponseData response) {
		// Always shows the generic toast; the refresh is ended only when the list exists.
		ToastUtil.showToast(getContext(), "访问错误");
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onProgress(ResponseData response) {
		// Only progress 0 is handled. The response code is not checked, and any other progress
		// value changes nothing.
		if (response.getProgress() == 0) {
			TableList tableList = (TableList) response.getData();
			// Example: a pull from the start clears the list, ends the refresh and then adds the
			// new page; a pull from the end keeps the existing rows and appends to them.
			if (listView.getCurrentMode() != Mode.PULL_FROM_START) {
			} else {
				items.clear();
				listView.onRefreshComplete();
			}
			// Tells the list whether another page can be pulled from the end.
			boolean hasMore = tableList.isHasMore();
			listView.setHasMore(hasMore);
			items.addAll(tableList);
			adapter.notifyDataSetChanged();
		}
	}
}
