/*
 * Searches topics inside one board, given as the "category" intent extra, and lists the results in
 * a pull-to-refresh list. The search header provides the text field and the clear and search
 * icons. Clicking the search icon validates the trimmed keyword and starts a fresh search at
 * offset 0. reload repeats the last keyword from the start, and loadMore continues from the
 * request's current position. The single request reports back with progress 0, and onProgress
 * either replaces or appends results depending on the list's pull mode.
 */
package com.welvavan.gametools.newui.bbs;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.post.TopicSearchRequest;
import com.welvavan.gametools.ui.MainActivity.PullRefreshListActivity;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.widget.TopicAdapterFactory;
import com.welvavan.widget.pulltorefresh.Mode;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.noroot.gametools.R;

public class TopicSearchActivity extends PullRefreshListActivity
	implements View.OnClickListener
{
	private TopicSearchRequest searchRequest;
	BaseAdapter adapter3;
	private boolean loading;
	private TopicCategory category;
	
	public TopicSearchActivity()
	{
		searchRequest = new TopicSearchRequest();
		adapter3 = null;
		loading = false;
	}
	
	private void initListeners()
	{
		switchSearchHeader(true);
		
		searchClear.setOnClickListener(this);
		searchIcon.setOnClickListener(this);
		// The search icon starts out not clickable.
		searchIcon.setClickable(false);

		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}
	
	private void doSearch(boolean force)
	{
		String key = searchEdit.getText().toString().trim();
		
		// The length is checked after trimming. For example, " a " becomes "a", which is too short
		// and shows a toast, while "ab" is searched.
		if(key.length() < 2)
		{
			ToastUtil.showToast(this, "搜索条件必须大于两个字符");
		} else {
			
			// Each new search restarts at offset 0 with 20 results per page, replacing the old
			// results.
			items.clear();
			// The adapter is told about the clear at once, so the old results vanish before the
			// new request returns.
			adapter3.notifyDataSetChanged();
			searchRequest.setStart("0");
			searchRequest.setCount(20);
			searchRequest.setKeyword(key);
			searchRequest.execute();
		}
	}
	
	@Override
	public void reload()
	{		
		// The keyword is not set here, so a pull-down refresh repeats the last search from offset
		// 0.
		searchRequest.setStart("0");
		searchRequest.setCount(20);
		searchRequest.execute();
	}
	
	@Override
	public void onListItemClick(AdapterView<?> l, View v, int position, long id)
	{
		TopicItem topic = (TopicItem) items.get(position);
		topic.setCategoryName(category.getTitle());	// set category back for next activity to use
		ToastUtil.openTopic(this, topic);
	}

	@Override
	public void onSuccess(ResponseData ret)
	{
		super.onSuccess(ret);
		
		// onSuccess shows the loading indicator and onProgress hides it again.
		setLoadingVisible(true);
	}

	@Override
	public void loadMore()
	{
		searchRequest.execute();
	}
	
	@Override
	public void onFailure(ResponseData ret)
	{
		super.onFailure(ret);
		
		setLoadingVisible(false);
	}
	
	public void clearSearch()
	{
		searchEdit.getEditableText().clear();
		searchEdit.getEditableText().clearSpans();
		
		searchEdit.setText("");
		searchIcon.setImageResource(R.drawable.ic_search_unactive);
	}
	

	@Override
	public void onProgress(ResponseData ret)
	{
		this.setLoadingVisible(false);
		
		if (ret.getProgress()==0)
		{
			// load posts
			if (ret.getCode()==1)
			{
				TableList tb = (TableList) ret.getData();
				boolean hasMore = tb.isHasMore();
		
				// A pull-from-start response replaces the list and ends the refresh. Any other
				// mode appends the page.
				if(listView.getCurrentMode() == Mode.PULL_FROM_START)
				{
					items.clear();
					listView.onRefreshComplete();
				}
				
				listView.setHasMore(hasMore);
				items.addAll(tb);
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.showError(this, 
					ErrorFormatter.format(ret.getTotal(), ret.getUrl()));
					
				if(listView.getCurrentMode() == Mode.PULL_FROM_START)
					listView.onRefreshComplete();
				
				// After an error, hasMore is set to false so the list stops asking for further
				// pages.
				listView.setHasMore(false);
				adapter.notifyDataSetChanged();
			}
		}
	}


	@Override
	public void onClick(View v)
	{
		switch(v.getId()) {
		case R.id.imgSearch:
			doSearch(false);
			break;
		case R.id.imgClear:
			clearSearch();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crack_search);
		// The category must be present: its ID scopes every search and its title is attached to
		// each topic opened from the results.
		category = (TopicCategory)getIntent().getSerializableExtra("category");
		initListeners();
		
		listView = (PullToRefreshListView)findViewById(R.id.listViewData);
		
		adapter3 = TopicAdapterFactory.createAdapter(this, items);
		super.bindListView(R.id.listViewData, adapter3);
		searchRequest.setCategoryId(category.getCategoryID());
		searchRequest.setListener(this);
	}
}
