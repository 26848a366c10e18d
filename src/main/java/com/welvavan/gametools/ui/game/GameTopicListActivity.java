/*
 * Lists topics in a pull-to-refresh list. onCreate sets a fixed title, binds TopicListAdapter to
 * the shared items list, sets up TopicListRequest with this activity as listener and starts the
 * refresh indicator without calling load itself. reload and loadMore are the base class hooks that
 * call load. onProgress hides the loading view and, for a finished page, clears items on a pull
 * from the start, updates hasMore and appends.
 */
package com.welvavan.gametools.ui.game;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welvavan.gametools.api.data.TableListParc;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.request.game.TopicListRequest;
import com.welvavan.gametools.ui.MainActivity.PullRefreshListActivity;
import com.welvavan.gametools.ui.adapter.TopicListAdapter;
import com.welvavan.widget.pulltorefresh.Mode;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.noroot.gametools.R;

public class GameTopicListActivity extends PullRefreshListActivity
        implements View.OnClickListener
{
    private String title;

    private TopicListRequest listPresenter = new TopicListRequest();

    private void showListTitle(String title)
    {
        titleText.setText(title);
        msgLayout.setVisibility(View.GONE);
        dmLayout.setVisibility(View.GONE);
    }

    private TopicListAdapter topicAdapter = null;

    @Override
    public void reload()
    {
        this.listPresenter.setSort("0");
        this.listPresenter.setPageSize(20);
        listPresenter.load();
    }

    @Override
    public void onListItemClick(AdapterView<?> parent,
                                View view, int position, long id)
    {
    }

    @Override
    public void loadMore()
    {
        listPresenter.load();
    }

    @Override
    public void onProgress(ResponseData resp)
    {
        // Hides the loading view on every callback, including ones that carry no finished page.
        setLoadingVisible(false);
        if (resp.getProgress() == 0)
        {
            TableListParc result = (TableListParc)resp.getData();
            // A null result leaves the list and the refresh indicator unchanged.
            if (result != null)
            {
                boolean hasMore = result.getHasMore();

                // A pull from the start replaces the rows; other modes append the page after them.
                if (listView.getCurrentMode() == Mode.PULL_FROM_START)
                {
                    items.clear();
                    listView.onRefreshComplete();
                }
                listView.setHasMore(hasMore);

                items.addAll(result);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_crack_page);

        this.title = "专题列表";

        showListTitle(title);

        listView = (PullToRefreshListView) findViewById(R.id.listViewData);

        topicAdapter = new TopicListAdapter(this, items);
        super.bindListView(R.id.listViewData, topicAdapter);

        listPresenter.setListener(this);
        // Sort and page size are set here and again in reload before each load.
        this.listPresenter.setSort("0");
        this.listPresenter.setPageSize(20);
        listView.setRefreshing();
    }
}
