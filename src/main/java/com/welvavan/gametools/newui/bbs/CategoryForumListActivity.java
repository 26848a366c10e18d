/*
 * One ListView switches between three lists: the forum sections, a section's boards, and the
 * boards proposed for voting. The shown field records which list is on screen. Requests go out
 * through load. onProgress tells the answers apart by data.getProgress(), which is compared
 * against the same constants that served as request types. Section answers fill forums, and board
 * or vote answers fill classes and switch the view.
 */
package com.welvavan.gametools.newui.bbs;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.category.TopicForum;
import com.welvavan.gametools.api.http.request.category.ClassListRequest;
import com.welvavan.gametools.api.http.request.category.ForumListRequest;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.gametools.ui.adapter.category.CategoryAdapter;
import com.welvavan.gametools.ui.adapter.category.SubscribeClassAdapter;
import com.welvavan.gametools.ui.adapter.category.TopicVoteAdapter;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.noroot.gametools.R;

import java.util.ArrayList;

/**
 * Adding boards: the forum's sections (request type 0); a section lists its boards to subscribe
 * to (type 1); the header button lists the proposed boards to vote for (type 2). Back leaves a
 * section's list for the sections first (ToastUtil.handleForumListBack).
 */
public class CategoryForumListActivity extends BaseFrameActivity implements AdapterView.OnItemClickListener {

	/**
	 * These three constants are both the request types sent and the values of shown.
	 */
	private static final int TYPE_FORUMS = 0;
	private static final int TYPE_CLASSES = 1;
	private static final int TYPE_VOTES = 2;

	private final ArrayList<Object> forums = new ArrayList<Object>();
	private final ArrayList<Object> classes = new ArrayList<Object>();
	private ListView listView;
	private VoteHeaderView voteHeader;
	/**
	 * This changes only in showForums and when a board or vote answer arrives, so it stays
	 * TYPE_FORUMS while a click's request is still pending.
	 */
	private int shown = TYPE_FORUMS;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_forum);
		msgLayout.setVisibility(View.GONE);
		dmLayout.setVisibility(View.GONE);
		// The header back button and its surrounding layout share the same back handling as the
		// hardware back key.
		backButton.setOnClickListener(new ForumListBackListener(this));
		headerBackLayout.setOnClickListener(new ForumListBackListener(this));
		rightButton.setText("投票");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Voting lists are not tied to a section, so the forum id is 0.
				load(TYPE_VOTES, 0);
			}
		});

		listView = (ListView) findViewById(R.id.listViewData);
		listView.setOnItemClickListener(this);
		voteHeader = new VoteHeaderView(this);
		showForums();
		// showForums runs before the request so the list has an empty adapter and the right title
		// from the start.
		load(TYPE_FORUMS, 0);
	}

	private void load(int type, long forumId) {
		if (type == TYPE_FORUMS) {
			ForumListRequest request = new ForumListRequest();
			request.setListener(this);
			request.execute();
			return;
		}
		ClassListRequest request = new ClassListRequest();
		request.setRequestType(type);
		request.setForumId(forumId);
		// Only the vote request sets the voting flag; a section's board request sends false.
		request.setVoting(type == TYPE_VOTES);
		request.setListener(this);
		request.execute();
	}

	private void showForums() {
		shown = TYPE_FORUMS;
		setHeaderTitle("添加版块");
		// Removing the vote header when the sections return keeps it off the sections list.
		listView.removeHeaderView(voteHeader);
		listView.setAdapter(new CategoryAdapter(this, forums));
	}

	/** Back from a section's boards or the vote list shows the sections again; false when they show. */
	public boolean backToForums() {
		// When the sections already show, false lets the caller handle back normally.
		if (shown == TYPE_FORUMS) {
			return false;
		}
		showForums();
		return true;
	}

	@Override
	public void onBackPressed() {
		ToastUtil.handleForumListBack(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clicks act only on the sections list; rows in the board and vote lists are ignored here.
		if (shown == TYPE_FORUMS) {
			TopicForum forum = (TopicForum) forums.get(position);
			setHeaderTitle(forum.getTitle());
			// The title switches at once to the section's name, before its boards arrive.
			load(TYPE_CLASSES, forum.getCategoryId());
		}
	}

	@Override
	public void onProgress(ResponseData data) {
		super.onProgress(data);
		if (data.getCode() != 1) {
			ToastUtil.showError(this, ErrorFormatter.format(data.getTotal(), data.getUrl()));
			return;
		}
		TableList list = (TableList) data.getData();
		if (data.getProgress() == TYPE_FORUMS) {
			forums.clear();
			forums.addAll(list);
			// A sections answer redraws only while the sections show, so a late answer does not
			// replace a board or vote list on screen.
			if (shown == TYPE_FORUMS) {
				showForums();
			}
			return;
		}
		classes.clear();
		classes.addAll(list);
		// The view switches only now that the answer is in; a failed request leaves the previous
		// list showing.
		shown = data.getProgress();
		// The header is removed first so that switching into votes twice never adds it twice.
		listView.removeHeaderView(voteHeader);
		if (shown == TYPE_VOTES) {
			setHeaderTitle("新版块投票");
			// addHeaderView comes before setAdapter, the order older ListView versions require.
			listView.addHeaderView(voteHeader);
			listView.setAdapter(new TopicVoteAdapter(this, classes));
		} else {
			listView.setAdapter(new SubscribeClassAdapter(this, classes));
		}
	}
}
