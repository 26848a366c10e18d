/*
 * Click handler for recommended article rows: reads the GameRecommendItemInfo stored as the
 * clicked view's tag and, when one is present, hands its articleUrl and title to
 * ToastUtil.openArticle.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.module.gmaedetail.GameRecommendInfo.GameRecommendItemInfo;

class ContentClickListener implements View.OnClickListener {
	final RecommendAdapter RecommendAdapter;

	ContentClickListener(RecommendAdapter RecommendAdapter) {
		this.RecommendAdapter = RecommendAdapter;
	}

	public void onClick(View v) {
		GameRecommendItemInfo itemInfo = (GameRecommendItemInfo) v.getTag();
		if (itemInfo != null) {
			ToastUtil.openArticle(v.getContext(),
					itemInfo.articleUrl, itemInfo.title);
		}

	}
}
