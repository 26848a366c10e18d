/*
 * Shows a game's comments in a pull-to-refresh list that is filled page by page from a
 * GameCommentRequest. The constructor inflates the layout, then wires the adapter, the listeners
 * and the request, which reports back to this view. Pulls and refreshes call reloadComments or
 * loadNextPage, and both call request.load. Results arrive in onProgress, which appends rows to
 * the items list the adapter reads, and clears that list first when the list is pulling from the
 * start. The host can pass an outer header and ScrollView on to the list.
 */
package com.welvavan.gametools.ui.game;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.net.request.game.GameCommentRequest;
import com.welvavan.gametools.ui.adapter.CommentAdapter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.pulltorefresh.InnerPullToRefreshListView;
import com.welvavan.widget.pulltorefresh.Mode;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class GameCommentView extends LinearLayout implements ResponseListener {
    /**
     * Backing list shared with the adapter. Every change must be followed by notifyDataSetChanged.
     */
    private ArrayList<Object> items = new ArrayList<>();
    CommentAdapter adapter;
    long id;
    String title;
    Activity activity;
    private GameCommentRequest request;
    InnerPullToRefreshListView listView;

    public GameCommentView(Context context, Activity activity, long id, String title) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.include_game_comment, this);
        this.activity = activity;
        this.id = id;
        this.title = title;
        // initViews needs activity, id and title set first, because the adapter and request are
        // built from them.
        initViews();
    }

    final void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
    }

    private void initViews() {
        listView = (InnerPullToRefreshListView) findViewById(R.id.listViewData);
        adapter = new CommentAdapter(activity, items, id, title);
        listView.setAdapter(adapter);
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new GameCommentHeaderRefreshListener(this));
        listView.setOnRefreshListener(new GameCommentRefreshListener(this));
        listView.setOnItemClickListener(new GameCommentItemClickListener(this));
        request = new GameCommentRequest();
        request.setResponseListener(this);
        request.setId(id);
        // Paging starts at offset 0 with 20 rows per request.
        request.setStart("0");
        request.setPageSize(20);
        // Called last, after the request is configured and has this view as its listener.
        listView.autoRefresh();
        findViewById(R.id.rly_comment).setOnClickListener(new GameCommentShareClickListener(this));
    }

    /**
     * Resets the offset and page size before loading, so the request starts again from the top.
     */
    final void reloadComments() {
        request.setStart("0");
        request.setPageSize(20);
        request.load();
    }

    /**
     * Loads with whatever start value the request holds; this view does not change it here.
     */
    public void loadNextPage() {
        request.load();
    }

    public void autoRefresh() {
        listView.autoRefresh();
    }

    @Override
    public void onSuccess(ResponseData response) {
    }

    @Override
    public void onFailure(ResponseData response) {
        ToastUtil.showToast(getContext(), "访问错误");
        if (listView != null)
            listView.onRefreshComplete();
    }

    @Override
    public void onProgress(ResponseData response) {
        // Only a progress value of 0 is handled, and its data must be a TableList.
        if (response.getProgress() == 0) {
            TableList data = (TableList) response.getData();
            boolean hasMore = data.isHasMore();
            // A pull from the start is a reload: the old rows are dropped and the refresh is
            // completed before the new rows are added. Otherwise the batch is appended.
            if (listView.getCurrentMode() == Mode.PULL_FROM_START) {
                items.clear();
                listView.onRefreshComplete();
            }
            listView.setHasMore(hasMore);
            items.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Both setters do nothing while listView is null; it is set during construction.
     */
    public void setParentHeader(View header) {
        if (listView != null) listView.setParentHeader(header);
    }

    public void setParentView(ScrollView scrollView) {
        if (listView != null) listView.setParentScrollView(scrollView);
    }

    /**
     * The share click listener reads this field, so it sees the new title. The adapter was given
     * the value at construction.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
