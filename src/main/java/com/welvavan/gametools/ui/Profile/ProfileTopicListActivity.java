/*
 * Lists the topics a user has posted in a pull-to-refresh list, for the user id from the "userid"
 * extra. reload fetches the first page and loadMore runs the same TopicRequest again for further
 * items. That request reports to this activity, and tapping a row opens that topic's detail.
 */
package com.welvavan.gametools.ui.Profile;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.net.request.profile.TopicRequest;
import com.welvavan.gametools.ui.MainActivity.PullRefreshListActivity;
import com.welvavan.gametools.widget.TopicAdapterFactory;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.noroot.gametools.R;

public class ProfileTopicListActivity extends PullRefreshListActivity  {

	private long userId = 0;
	private TopicRequest topicRequest = new TopicRequest();

	@Override
	public void reload() {
		// Resets paging to the first 20 items; loadMore below runs the request again without
		// resetting start or count.
		topicRequest.setStart("0");
		topicRequest.setCount(20);
		topicRequest.execute();
	}

	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tap position is used directly as an index into items. When a category is present,
		// its title is copied into the item's category name before the item is handed to the
		// detail screen.
		TopicItem topicItem = (TopicItem)items.get(position);
		if (topicItem.getCategory() != null) {
			topicItem.setCategoryName(topicItem.getCategory().getTitle());
		}
		
		ToastUtil.startTopicDetail(this, topicItem);
	}

	@Override
	public void loadMore() {
		topicRequest.execute();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_topic_list);
		// Hides the dm header block, which this list screen does not use.
		dmLayout.setVisibility(View.GONE);

        userId = getIntent().getLongExtra("userid", 0);
		Log.i("ProfileTopicListActivity", Long.toString(userId));

		listView = (PullToRefreshListView) this.findViewById(R.id.listViewData);
		Session session = Session.getInstance();
		// The title uses the own-topics string only when the id equals the session user id, so a
		// missing extra (id 0) shows the other-user title unless the session id is also 0.
		titleText.setText((userId == session.getUserId()) ? R.string.my_topics : R.string.his_topics);

		bindListView(R.id.listViewData, TopicAdapterFactory.createAdapter(this, items));
		
		/* Request */
		topicRequest.setUserId(userId);
		topicRequest.setListener(this);
		listView.setRefreshing();
	}
}
