/*
 * Searches courses by keyword in a pull-to-refresh list backed by the inherited items list.
 * onCreate wires the search and clear buttons and the text watcher, binds a CourseListAdapter over
 * items and sends a first request. The search icon then validates the keyword, clears items and
 * requests again. reload and loadMore resend the request with the current keyword, and the
 * response callbacks defer to the base class before toggling the loading view.
 */
package com.welvavan.gametools.newui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welvavan.gametools.api.data.crack.CourseItem;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.net.request.search.CourseSearchRequester;
import com.welvavan.gametools.ui.adapter.CourseListAdapter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.noroot.gametools.R;

public class CourseSearchActivity extends com.welvavan.gametools.ui.MainActivity.PullRefreshListActivity implements View.OnClickListener,
        ResponseListener {
    private CourseSearchRequester searchRequester = new CourseSearchRequester();
    CourseListAdapter courseAdapter = null;

    private void doSearch() {
        String kw = searchEdit.getText().toString().trim();
        // The trimmed keyword needs at least two characters; " a " trims to length 1, so only a
        // toast appears and no request is sent.
        if (kw.length() < 2) {
            ToastUtil.showToast(this, "搜索条件必须大于两个字符");
        } else {
            items.clear();
            searchRequester.setKeyword(kw);
            searchRequester.request();
        }
    }

    @Override
    public void reload() {
        searchRequester.request();
    }

    @Override
    public void onListItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes items directly and is cast to CourseItem, so every entry in items
        // must be a CourseItem.
        CourseItem item = (CourseItem) items.get(i);
        ToastUtil.startWebActivity(this, item.getUrl(), item.getTitle(), false);
    }

    @Override
    public void onSuccess(ResponseData result) {
        super.onSuccess(result);
        setLoadingVisible(true);
    }

    @Override
    public void loadMore() {
        searchRequester.request();
    }

    @Override
    public void onFailure(ResponseData result) {
        super.onFailure(result);
        setLoadingVisible(false);
    }

    public void clearSearch() {
        searchEdit.getEditableText().clear();
        searchEdit.getEditableText().clearSpans();
        searchEdit.setText("");
        searchIcon.setImageResource(R.drawable.ic_search_unactive);
        // The adapter was given this same list in onCreate, so the list is cleared first and the
        // adapter is notified afterwards.
        items.clear();
        courseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onProgress(ResponseData result) {
        super.onProgress(result);
        setLoadingVisible(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSearch:
                doSearch();
                break;
            case R.id.imgClear:
                clearSearch();
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        switchSearchHeader(true);

        searchClear.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        searchIcon.setClickable(false);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        listView = (PullToRefreshListView) findViewById(R.id.listViewData);
        courseAdapter = new CourseListAdapter(this, items);
        bindListView(R.id.listViewData, courseAdapter);
        // The listener is set before the first request so its response reaches this activity.
        searchRequester.setResponseListener(this);
        searchRequester.request();
    }
}
