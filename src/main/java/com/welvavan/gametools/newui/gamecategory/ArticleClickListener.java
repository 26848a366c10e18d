/*
 * Opens an article when a list row's container is clicked. It reads the article from the clicked
 * view's tag and passes its URL and title to ToastUtil.openArticle.
 */
package com.welvavan.gametools.newui.gamecategory;

import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.module.gmaedetail.GameCategoryDetaiListInfo;

class ArticleClickListener implements View.OnClickListener
{
	final GameCategoryAdapter adapter;

	ArticleClickListener(GameCategoryAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void onClick(View v)
	{
		// GameCategoryAdapter sets this tag in getView. A view without a tag is ignored.
		GameCategoryDetaiListInfo.GameCategoryDetaiListItemInfo articleInfo = (GameCategoryDetaiListInfo.GameCategoryDetaiListItemInfo)v.getTag();
		if (articleInfo == null) {
			return;
		}
		ToastUtil.openArticle(v.getContext(), articleInfo.articleUrl, articleInfo.title);
	}
}
