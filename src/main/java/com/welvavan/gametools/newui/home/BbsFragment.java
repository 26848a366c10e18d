/*
 * Shows a pull-to-refresh list of topic categories under an optional topic header, fed by a
 * TopicLoader whose callbacks arrive in onProgress. onCreate restores the saved rows and header
 * topic, builds the loader and header, and registers two broadcast receivers that onDestroy
 * removes. onCreateView must then run to build the list, adapter and refresh listener before a
 * response is handled. Each successful page is regrouped and either replaces the list (pull from
 * start) or is appended, while tableList keeps the paging state that onSaveInstanceState writes
 * out.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.gametools.api.data.TableListParc;
import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.net.request.topic.TopicLoader;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.newui.ResourcePageBase;
import com.welvavan.gametools.newui.bbs.TopicListItemView;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.adapter.category.CategoryGridAdapter;
import com.welvavan.widget.pulltorefresh.Mode;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class BbsFragment extends ResourcePageBase implements ResponseListener
{
	/**
	 * Set to the newest fragment in onCreate, so a later fragment replaces an earlier one here.
	 */
	static BbsFragment instance;

	private View rootView;
	CategoryGridAdapter listAdapter;
	private PullToRefreshListView listView;
	/**
	 * Rows the adapter draws; created in onCreateView and kept in step with tableList.
	 */
	ArrayList<Object> items;

	/**
	 * Copy of every shown row plus the hasMore, start and extData of the last page; this is what
	 * survives recreation.
	 */
	TableListParc tableList;

	private TopicListItemView headerView;

	private TopicLoader topicLoader;

	private TopicItem topic;
	private BroadcastReceiver topicReceiver;
	private BroadcastReceiver refreshReceiver;

	public static BbsFragment newInstance()
	{
		return new BbsFragment();
	}

	/**
	 * Hides the header by pulling it up with a negative top padding equal to its height (a 120 px
	 * header gets top padding -120) and then marking it GONE. Before layout the height is 0, so a
	 * hide request then changes nothing; showing resets the padding to 0.
	 */
	private void setHeaderVisible(boolean visible)
	{
		if (visible)
		{
			headerView.setPadding(0, 0, 0, 0);
			headerView.setVisibility(View.VISIBLE);
		} else if (headerView.getHeight() > 0)
		{
			headerView.setPadding(0, (-1) * headerView.getHeight(), 0, 0);
			headerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(ResponseData response)
	{

	}

	/**
	 * Needs topicLoader from onCreate; the response comes back through this fragment's listener
	 * methods.
	 */
	public void loadData()
	{
		topicLoader.execute();
	}

	@Override
	public void onFailure(ResponseData response)
	{
		// listView is null until onCreateView has run, so a failure before then is ignored.
		if (listView != null)
		{
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onProgress(ResponseData response)
	{
		// A code other than 1 ends the refresh, shows an error toast and stops. Only progress 0
		// updates the list.
		if (response.getCode() != 1)
		{
			if (listView != null)
			{
				listView.onRefreshComplete();
			}
			ToastUtil.showError(getActivity(), ErrorFormatter.format(response.getTotal(), response.getUrl()));
			return;
		}

		if (response.getProgress() != 0)
		{
			return;
		}

		// Paging state from the new page overwrites the stored one, while the rows themselves are
		// merged further down.
		TableListParc newList = (TableListParc) response.getData();

		tableList.setHasMore(newList.getHasMore());
		tableList.setStart(newList.getStart());
		tableList.setExtData(newList.getExtData());
		
		// The page's extra data is taken as the header topic; a page without it hides the header.
		if (tableList.getExtData() != null) {
			topic = (TopicItem) tableList.getExtData();
			headerView.setTopic(topic);
			setHeaderVisible(true);
		}
		else
		{
			setHeaderVisible(false);
		}

		// Marker rows: -2 follows each type-1 item and -3 pads before it. The same two instances
		// are reused at every place they are inserted.
		TopicCategory fullItem = new TopicCategory(-2);
		TopicCategory emptyItem = new TopicCategory(-3);

		final int count = newList.size();
		TableListParc modList = new TableListParc();
		// Type-2 items pass through; each type-1 item is placed at an even index, followed by the
		// -2 marker, with a -3 marker first when the index would be odd; other types are dropped.
		// Types [2, 1, 2, 1] give [2, -3, 1, -2, 2, -3, 1, -2]. Parity is counted within this page
		// only.
		for (int i = 0; i < count; ++i)
		{
			TopicCategory item = (TopicCategory) newList.get(i);
			if (item.getType() == 2)
			{
				modList.add(item);
				continue;
			}

			if (item.getType() == 1)
			{
				if (modList.size() % 2 == 0)
				{
					modList.add(item);
					modList.add(fullItem);
				} else
				{
					modList.add(emptyItem);
					modList.add(item);
					modList.add(fullItem);
				}

				continue;
			}
		}

		// A pull from the start clears both lists and refills them; any other mode appends this
		// page to them.
		if (listView.getCurrentMode() == Mode.PULL_FROM_START)
		{
			listView.onRefreshComplete();
			tableList.clear();
			items.clear();
			tableList.addAll(modList);
			items.addAll(modList);
		} else
		{
			tableList.addAll(modList);
			items.addAll(modList);
		}

		listView.setHasMore(newList.getHasMore());
		listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		instance = this;

		// Starts empty so a fresh fragment, or saved state without the key, still has a list to
		// fill.
		tableList = new TableListParc();
		if (savedInstanceState != null)
		{
			if (savedInstanceState.containsKey("BbsFragment:tableList"))
			{
				tableList = (TableListParc) savedInstanceState.getParcelable("BbsFragment:tableList");
			}

			if (savedInstanceState.containsKey("BbsFragment:topic"))
			{
				topic = (TopicItem) savedInstanceState.getParcelable("BbsFragment:topic");
			}
		}

		// Loader and header are built here because onCreateView attaches the header and may call
		// loadData at once.
		topicLoader = new TopicLoader();
		topicLoader.setListener(this);

		headerView = new TopicListItemView(getActivity());
		headerView.setVisibility(View.GONE);

		// Both receivers live from here until onDestroy unregisters them.
		topicReceiver = new ReloadReceiver(this);
		refreshReceiver = new TopicTipReceiver(this);
		BroadcastHelper.registerRefreshReceiver(topicReceiver);
		BroadcastHelper.registerClassTipReceiver(refreshReceiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.include_default_pulllist, container, false);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.listViewData);
		listView.addHeaderView(headerView);
		items = new ArrayList<Object>();
		listAdapter = new CategoryGridAdapter(rootView.getContext(), items);
		listView.setAdapter(listAdapter);

		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new ReloadRefreshListener(this));

		// After recreation with rows restored in onCreate, those rows are shown without a new
		// request; otherwise the first page is loaded.
		if (savedInstanceState != null && (tableList == null || !tableList.isEmpty()) )
		{
			items.clear();
			items.addAll(tableList);
			listAdapter.notifyDataSetChanged();
		} else
		{
			loadData();
		}

		// A topic restored from saved state shows the header at once, before any response arrives.
		if (topic != null) {
			headerView.setTopic(topic);
			setHeaderVisible(true);
		}
		
		return rootView;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Each field is nulled after removal, so a repeated call skips it.
		if (topicReceiver != null)
		{
			BroadcastHelper.unregisterReceiverQuietly(topicReceiver);
			topicReceiver = null;
		}

		if (refreshReceiver != null)
		{
			BroadcastHelper.unregisterReceiverQuietly(refreshReceiver);
			refreshReceiver = null;
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// These keys match the ones read back in onCreate.
		outState.putParcelable("BbsFragment:tableList", tableList);
		outState.putParcelable("BbsFragment:topic", topic);
	}
}
