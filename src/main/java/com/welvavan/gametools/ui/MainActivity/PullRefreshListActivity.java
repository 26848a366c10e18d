/*
 * Abstract list screen that binds a PullToRefreshListView to an adapter over the shared items
 * list. Pull events call the subclass's reload or loadMore. Network callbacks with progress 0
 * carrying a TableList feed new rows into items: a pull from the start replaces the rows, other
 * responses append them. Subclasses supply the requests, item clicks and the adapter.
 */
package com.welvavan.gametools.ui.MainActivity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.pulltorefresh.Mode;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public abstract class PullRefreshListActivity extends BaseFrameActivity {
    public ArrayList<Object> items = new ArrayList<Object>();
    public PullToRefreshListView listView;
    protected BaseAdapter adapter;

    protected void bindListView(int viewId, BaseAdapter adapter) {
        bindListView(viewId, adapter, true);
    }

    /**
     * findViewById must find the list, so call this after the subclass has set its content view.
     */
    protected void bindListView(int viewId, BaseAdapter adapter, boolean canLoadMore) {
        this.adapter = adapter;
        listView = (PullToRefreshListView) findViewById(viewId);

        // When canLoadMore is true, the setter is called a second time with the listener that
        // handles both pull ends.
        listView.setAdapter(this.adapter);
        listView.setOnRefreshListener(new RefreshListener(this));

        if (true == canLoadMore) {
            listView.setOnRefreshListener(new RefreshAndLoadMoreListener(this));
        }

        listView.setOnItemClickListener(new ListItemClickListener(this));
    }

    /**
     * @brief 点击事件处理函数
     */
    public abstract void onListItemClick(AdapterView<?> parent, View v,
                                         int position, long id);

    public abstract void reload();

    public abstract void loadMore();

    @Override
    public void onSuccess(ResponseData data) {

    }

    @Override
    public void onFailure(ResponseData data) {
        // Only responses with progress 0 are handled; on those, an error toast is shown and any
        // running refresh animation is ended.
        if (data.getProgress() == 0) {
            ToastUtil.show(this, "访问错误");

            if (null != listView) {
                listView.onRefreshComplete();
            }
        }
    }

    @Override
    public void onProgress(ResponseData data) {
        // For example, with 20 rows shown, a pull from the start returning 10 rows leaves 10 rows.
        // Any other mode appends them to give 30.
        if (data.getProgress() == 0) {
            TableList tablelist = (TableList) data.getData();

            if (null != tablelist) {
                boolean hasMoreFlag = tablelist.isHasMore();

                // a pull from the top replaces the current items
                if (listView.getCurrentMode() == Mode.PULL_FROM_START) {
                    items.clear();
                    listView.onRefreshComplete();
                }

                // The response's hasMore flag tells the list whether a further load is possible.
                listView.setHasMore(hasMoreFlag);

                items.addAll(tablelist);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
