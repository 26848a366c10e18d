/*
 * Shows the games of one category and tag in a pull-to-refresh list that loads on demand. The
 * constructor wires the adapter, the listeners and a GameListRequest but sends nothing. The first
 * load comes from setPageSelected(true) while no page has arrived, or from a pull. Results return
 * through onProgress, which appends to the items list the adapter reads and counts loaded batches
 * in pageIndex.
 */
package com.welvavan.gametools.ui.game;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.welvavan.gametools.api.data.TableListParc;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.net.request.game.GameListRequest;
import com.welvavan.gametools.ui.adapter.GameListAdapter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.pulltorefresh.Mode;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class GameListView extends LinearLayout implements ResponseListener {
    PullToRefreshListView listView;
    GameListAdapter adapter = null;
    private Activity activity;
    private GameListRequest request;
    /**
     * Counts the result batches handled in onProgress; zero means nothing has loaded yet.
     */
    private int pageIndex = 0;
    private ArrayList<Object> items = new ArrayList<>();

    public GameListView(Activity activity, long cateID, long tagID) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.include_default_pulllist, this);
        this.activity = activity;
        listView = (PullToRefreshListView) this.findViewById(R.id.listViewData);
        adapter = new GameListAdapter(this.activity, items, this.listView, "cate");
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new GameListRefreshListener(this));
        listView.setOnItemClickListener(new GameListItemClickListener(this));
        request = new GameListRequest();
        request.setCatId(cateID);
        request.setTypeId(tagID);
        // Sort is fixed to 1 for every request from this view.
        request.setSort(1);
        request.setResponseListener(this);
    }

    public void loadFirstPage() {
        request.setStart("0");
        request.setPageSize(20);
        request.load();
    }

    /**
     * Sends the request with its current start value, which this view does not change here.
     */
    public void loadNextPage() {
        request.load();
    }

    @Override
    public void onSuccess(ResponseData response) {
    }

    @Override
    public void onFailure(ResponseData response) {
        ToastUtil.showToast(getContext(), "访问错误");
        if (listView != null) listView.onRefreshComplete();
    }

    @Override
    public void onProgress(ResponseData response) {
        if (response.getProgress() == 0) {
            TableListParc data = (TableListParc) response.getData();
            boolean hasMore = data.isHasMore();
            // In pull-from-start mode the batch replaces the old rows and the refresh is
            // completed. Otherwise the batch is appended.
            if (listView.getCurrentMode() == Mode.PULL_FROM_START) {
                items.clear();
                listView.onRefreshComplete();
            }
            listView.setHasMore(hasMore);
            items.addAll(data);
            adapter.notifyDataSetChanged();
            pageIndex += 1;
        }
    }

    public void setPageSelected(boolean selected) {
        // Only a selection made before any data has loaded starts a refresh. Later selections, or
        // false, do nothing.
        if (pageIndex < 1 && selected) {
            listView.autoRefresh();
        }
    }
}
