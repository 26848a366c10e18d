/*
 * Shows a paged, pull-to-refresh list of games for one category and subcategory. The constructor
 * inflates the layout, binds the adapter to the shared items list and sets up a CategoryRequest
 * with this view as its listener. loadFirstPage sets sort and page size before loading, and
 * loadNextPage calls load again without changing them. Pages arrive through onProgress, which
 * appends them and counts them; setPageSelected uses that count to start a refresh only once.
 * Failures show a toast and end the refresh indicator.
 */
package com.welvavan.gametools.ui.game;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.net.request.game.CategoryRequest;
import com.welvavan.gametools.ui.adapter.GameListAdapter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.pulltorefresh.Mode;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class GameCategoryView extends LinearLayout
        implements ResponseListener
{
    PullToRefreshListView       listView;
    private Activity            activity;
    private CategoryRequest dataSource;
    GameListAdapter             adapter = null;
    /**
     * Shared with the adapter, so every change here must be followed by notifyDataSetChanged.
     */
    private ArrayList<Object>   items   = new ArrayList<Object>();
    /**
     * Counts pages handled in onProgress; setPageSelected reads it to avoid refreshing a view that
     * already has data.
     */
    private int                 pageCount = 0;

    public GameCategoryView(Activity activity, long cateID, long subCateID)
    {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.include_default_pulllist, this);
        this.activity = activity;

        listView = (PullToRefreshListView) findViewById(R.id.listViewData);
        adapter = new GameListAdapter(activity, items, listView, "cate");
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new CateListRefreshListener(this));
        listView.setOnItemClickListener(new CateListItemClickListener(this));
        dataSource = new CategoryRequest();
        dataSource.setId(cateID);
        dataSource.setSubId(subCateID);
        dataSource.setType(2);
        dataSource.setListener(this);
    }

    public void loadFirstPage()
    {
        dataSource.setSort("0");
        dataSource.setPageSize(20);
        dataSource.load();
    }

    public void loadNextPage()
    {
        dataSource.load();
    }

    @Override
    public void onSuccess(ResponseData resp)
    {
    }

    @Override
    public void onFailure(ResponseData resp)
    {
        ToastUtil.showToast(getContext(), "访问错误");
        if (listView != null)
        {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onProgress(ResponseData resp)
    {
        // Only a progress value of 0 is handled as a finished page; other values are ignored.
        if (resp.getProgress() == 0)
        {
            TableList newItems = (TableList) resp.getData();

            boolean hasMore = newItems.isHasMore();

            // A pull from the start is a refresh, so the old rows are dropped and the page
            // replaces them; any other mode appends the page after the existing rows.
            if (listView.getCurrentMode() == Mode.PULL_FROM_START)
            {
                items.clear();
                listView.onRefreshComplete();
            }

            listView.setHasMore(hasMore);

            items.addAll(newItems);
            adapter.notifyDataSetChanged();
            pageCount += 1;
        }
    }

    public void setPageSelected(boolean aSelected)
    {
        // Refreshes only on the first selection before any page has arrived, e.g. pageCount 0 with
        // aSelected true starts a refresh, while pageCount 1 does nothing.
        if (pageCount < 1 && aSelected)
            listView.setRefreshing();
    }
}
