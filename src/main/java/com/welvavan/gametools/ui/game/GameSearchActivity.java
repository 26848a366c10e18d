/*
 * Runs keyword searches for games and shows the results in a pull-to-refresh list inherited from
 * PullRefreshListActivity, through the shared items list and a GameListAdapter. performSearch
 * checks the typed text and asks for the first 20 results. reload restarts from offset "0", and
 * loadMore resends the request as it stands. The search box also takes a passphrase that flips
 * debug mode; in debug mode an IP address sets the request host instead of searching. A share
 * receiver lives from onCreate to onDestroy.
 */
package com.welvavan.gametools.ui.game;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welvavan.utils.StringUtils;
import com.welvavan.gametools.api.net.BaseRequest;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.net.request.game.SearchRequest;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.gametools.ui.MainActivity.PullRefreshListActivity;
import com.welvavan.gametools.ui.adapter.GameListAdapter;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.noroot.gametools.R;

public class GameSearchActivity extends PullRefreshListActivity implements View.OnClickListener, ResponseListener {

	private BroadcastReceiver receiver;
	private SearchRequest searchRequest = new SearchRequest();
	GameListAdapter resultAdapter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		switchSearchHeader(true);
		searchClear.setOnClickListener(this);
		searchIcon.setOnClickListener(this);
		// The icon starts not clickable, even though its click listener is set above.
		searchIcon.setClickable(false);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		listView = (PullToRefreshListView) this.findViewById(R.id.listViewData);
		// The adapter wraps the inherited items list, so clearing items and then notifying the
		// adapter empties the view.
		resultAdapter = new GameListAdapter(this, items, listView, "search");
        super.bindListView(R.id.listViewData, resultAdapter);
		searchRequest.setListener(this);
		receiver = new ShareRecordReceiver(this);
		BroadcastHelper.registerShareReceiver(receiver);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			BroadcastHelper.unregisterReceiverQuietly(receiver);
			receiver = null;
		}
	}
	
	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		
    }
	
	@Override
    public void reload() {
    	// Pull-to-refresh restarts at offset "0" with a count of 20. It keeps whatever keyword the
    	// reused request already holds.
    	searchRequest.setStart("0");
		searchRequest.setCount(20);
		searchRequest.execute();
    }

	@Override
	public void onSuccess(ResponseData resp) {
		super.onSuccess(resp);
		setLoadingVisible(true);
	}
	
	@Override
	public void loadMore() {
		// Reuses the keyword and count from the last search or reload.
		searchRequest.execute();
	}
	
	@Override
	public void onFailure(ResponseData resp) {
		super.onFailure(resp);
		setLoadingVisible(false);
	}
	
	public void clearSearch() {
		// Clears both the editable's text and its spans before setText(""), then restores the
		// inactive icon. The results are emptied without sending any request.
		searchEdit.getEditableText().clear();
		searchEdit.getEditableText().clearSpans();
		searchEdit.setText("");
		searchIcon.setImageResource(R.drawable.ic_search_unactive);
		items.clear();
		resultAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onProgress(ResponseData data) {
		super.onProgress(data);
		setLoadingVisible(false);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgSearch:
			performSearch();
			break;
		case R.id.imgClear:
            clearSearch();
			break;
	    }
	}
	
	private void performSearch() {
		String search  = searchEdit.getText().toString().trim();
		// Text is trimmed first, so " a " counts as 1 and is rejected. At least 2 characters are
		// needed.
		if (search.length() < 2) {
			ToastUtil.showToast(this, "搜索条件必须大于两个字符");
		} else if (search.equals("*EASTER_EGG_PASSPHRASE")) {
			// A hidden passphrase toggles debug mode
			HTApplication.debugMode = !HTApplication.debugMode;
			if (HTApplication.debugMode) {
				ToastUtil.showToast(this, "彩蛋开启");
			} else {
				ToastUtil.showToast(this, "彩蛋关闭");
			}
			// After each toggle, the request layer's debug flag is kept in step with the
			// application flag.
			BaseRequest.setDebug(HTApplication.debugMode);
		} else if (BaseRequest.isDebug() && StringUtils.isIp(search)) {
			// In debug mode an IP address entered here becomes the API host
			BaseRequest.setHostIp(search);
			// The IP check runs only after the passphrase check, and the entered IP is never
			// searched for.
			ToastUtil.showToast(this, "IP开启");
		} else {
			// A real search clears the old results first, then asks for 20 items from offset "0"
			// with the new keyword.
			items.clear();
			searchRequest.setStart("0");
			searchRequest.setCount(20);
			searchRequest.setKeyword(search);
            searchRequest.execute();
		}
	}
}
