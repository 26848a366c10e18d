/*
 * Shows one topic: a header with the topic image and description above a pull-to-refresh list of
 * its games. onCreate reads the topic id and title from the intent, adds TopicHeaderView as a list
 * header before binding the adapter, sets up TopicDetailRequest and starts the first load, and
 * registers a share receiver that onDestroy unregisters. Each response goes first to the base
 * class onProgress, then its extra data supplies the topic for the header and title. reload and
 * loadMore are the base class hooks for refresh and paging.
 */
package com.welvavan.gametools.ui.game;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.crack.GameItem;
import com.welvavan.gametools.api.data.crack.GameTopicItem;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.request.game.TopicDetailRequest;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.MainActivity.PullRefreshListActivity;
import com.welvavan.gametools.ui.adapter.GameListAdapter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.noroot.gametools.R;

public class GameTopicDetailActivity extends PullRefreshListActivity
        implements View.OnClickListener
{
    private long topicId;
    private String topicTitle;

    /**
     * Set up once in onCreate; reload resets only its sort and page size.
     */
    private TopicDetailRequest detailPresenter = new TopicDetailRequest();
    private TopicHeaderView header;
    private BroadcastReceiver shareReceiver;

    /**
     * Shows the title and hides the msgLayout and dmLayout header areas.
     */
    private void showTopicTitle(String title)
    {
        titleText.setText(title);
        msgLayout.setVisibility(View.GONE);
        dmLayout.setVisibility(View.GONE);
    }

    private GameListAdapter gameAdapter = null;
    private GameTopicItem topic;

    @Override
    public void loadMore()
    {
        detailPresenter.load();
    }

    @Override
    public void onListItemClick(AdapterView<?> parent,
                                View view, int position, long id)
    {
        // The cast assumes every entry in items is a GameItem.
        GameItem item = (GameItem) items.get(position);
        ToastUtil.startGameDetail(this, item);
    }

    @Override
    public void reload()
    {
        this.detailPresenter.setSort("0");
        this.detailPresenter.setPageSize(20);
        detailPresenter.load();
    }

    @Override
    public void onProgress(ResponseData resp)
    {
        super.onProgress(resp);
        if (resp.getProgress() == 0)
        {
            TableList details = (TableList) resp.getData();
            // The page's extra data must be a GameTopicItem; each finished page rewrites the
            // header and title from it.
            topic = (GameTopicItem) details.getExtData();
            header.setData(topic);
            // Replaces the title taken from the intent with the one from the response.
            titleText.setText(topic.getTopicTitle());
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
        setContentView(R.layout.activity_crack_topic_detail);

        // Falls back to 0 when the intent carries no id.
        topicId = getIntent().getLongExtra("id", 0);
        topicTitle = getIntent().getStringExtra("title");

        showTopicTitle(topicTitle);

        listView = (PullToRefreshListView) findViewById(R.id.listViewData);
        // On older Android versions a list header must be added before the adapter is set, so this
        // comes before bindListView.
        header = new TopicHeaderView(this);
        listView.addHeaderView(header);

        gameAdapter = new GameListAdapter(this, items, listView, "topic");
        super.bindListView(R.id.listViewData, gameAdapter);

        detailPresenter.setTopicId(topicId);
        detailPresenter.setListener(this);
        detailPresenter.setSort("0");
        detailPresenter.setPageSize(20);
        detailPresenter.load();
        // Shows the refresh indicator for the first load started just above.
        listView.setRefreshing();

        this.shareReceiver = new TopicShareReceiver(this);
        // Paired with the unregister in onDestroy, which also clears the field so it is not
        // unregistered twice.
        BroadcastHelper.registerShareReceiver(shareReceiver);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (shareReceiver != null)
        {
            BroadcastHelper.unregisterReceiverQuietly(shareReceiver);
            shareReceiver = null;
        }
    }
}
