/*
 * Click listener that passes its CategoryForumListActivity to ToastUtil.handleForumListBack on
 * each click; the back handling itself lives there.
 */
package com.welvavan.gametools.newui.bbs;

import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;

class ForumListBackListener implements android.view.View.OnClickListener {

	@Override
	public void onClick(View view) {
		ToastUtil.handleForumListBack(activity);
	}

	final CategoryForumListActivity activity;

	ForumListBackListener(CategoryForumListActivity categoryforumlistactivity) {
		activity = categoryforumlistactivity;
	}
}
