package com.welvavan.gametools.ui.adapter.category;

import android.view.View;

import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.dialog.MessageDialog;

/**
 * Subscribes to the row's board, or unsubscribes. Guests are asked to log in first; a board that
 * is always shown (subscribe type 1) can't be left.
 */
class SubscribeClickListener implements View.OnClickListener {

	final SubscribeClassAdapter owner;

	private final TopicCategory category;

	SubscribeClickListener(SubscribeClassAdapter owner, TopicCategory category) {
		this.owner = owner;
		this.category = category;
	}

	@Override
	public void onClick(View v) {
		if (!Session.getInstance().isUserValid()) {
			MessageDialog dialog = new MessageDialog(owner.activity, owner.subscribeListener);
			dialog.setButtonTexts("取消", null, "登陆");
			dialog.setTitleAndMessage(null, "登录后才能进行该操作。点击确认进行登录。");
			return;
		}
		if (category.getSubscribeType() == 1) {
			ToastUtil.showToast(owner.getContext(), "该版块不能取消订阅");
			return;
		}
		boolean subscribe = category.getIsSubscribe() != 1;
		owner.subscribeApi.setCategoryId(category.getCategoryID());
		owner.subscribeApi.setSubscribe(subscribe);
		owner.subscribeApi.execute();

		// The row shows the new state at once; the board list picks it up when it reloads.
		category.setIsSubscribe(subscribe ? 1 : 0);
		owner.notifyDataSetChanged();
	}
}
