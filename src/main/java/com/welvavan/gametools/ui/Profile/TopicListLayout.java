package com.welvavan.gametools.ui.Profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.net.request.profile.FavoriteRequest;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.widget.TopicAdapterFactory;
import com.welvavan.widget.pulltorefresh.Mode;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.noroot.gametools.R;

import java.util.ArrayList;

/**
 * Pull-to-refresh list of the topics one user keeps as favourites, loaded with FavoriteRequest and
 * shown through an adapter over items.
 */
public class TopicListLayout extends LinearLayout implements ResponseListener {
    PullToRefreshListView listView;

    BaseAdapter adapter;

    private FavoriteRequest loader = new FavoriteRequest();

    private ArrayList<Object> items = new ArrayList<Object>();

    private long userId = 0;

    public TopicListLayout(Context context, long userId) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.include_default_pulllist, this);
        this.userId = userId;
        initList();
    }

    /**
     * Position is already header-adjusted by TopicListItemClickListener. The category name is copied
     * only when the topic carries a category.
     */
    final void onTopicClicked(AdapterView<?> parent, View view, int position, long id) {
        TopicItem topic = (TopicItem) items.get(position);
        if (topic.getCategory() != null) {
            topic.setCategoryName(topic.getCategory().getTitle());
        }
        ToastUtil.openTopicDetail(this.getContext(), topic);
    }

    private void initList() {
        listView = (PullToRefreshListView) findViewById(R.id.listViewData);
        adapter = TopicAdapterFactory.createTopicAdapter(this.getContext(), items);
        listView.setAdapter(adapter);
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new TopicListHeaderRefreshListener(this));
        listView.setOnRefreshListener(new TopicListPullRefreshListener(this));
        listView.setOnItemClickListener(new TopicListItemClickListener(this));
        // This replaces the request made at field initialisation, so user id and listener must
        // be set on this instance before refreshing starts.
        loader = new FavoriteRequest();
        loader.setUserId(this.userId);
        loader.setListener(this);
        listView.setRefreshing();
    }

    final void loadFirstPage() {
        // The first page always begins at offset "0" with 20 items.
        loader.setStart("0");
        loader.setCount(20);
        loader.execute();
    }

    public void refresh() {
        // Runs the loader again with whatever start and count it was last given.
        loader.execute();
    }
    
    @Override
    public void onFailure(ResponseData response) {
        // Ending the refresh on failure keeps the list from staying in its refreshing state.
        ToastUtil.showToast(getContext(), "访问错误");
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onProgress(ResponseData response) {
        // Only a progress value of 0 carries list data; any other progress update changes nothing.
        if (response.getProgress() != 0) {
            return;
        }
        // The response data must be a TableList; all of its entries are appended to items.
        TableList data = (TableList) response.getData();
        // A pull from the top replaces the list instead of appending
        if (listView.getCurrentMode() == Mode.PULL_FROM_START) {
            items.clear();
            listView.onRefreshComplete();
        }
        boolean hasMore = data.isHasMore();
        // Tells the list whether another page can be pulled from the end.
        listView.setHasMore(hasMore);
        items.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(ResponseData response) {
    }
}
