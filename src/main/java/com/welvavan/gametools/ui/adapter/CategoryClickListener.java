/*
 * Click handler for one game category cell: on click it passes the category's type, ID and name to
 * ToastUtil.openCategory, along with the owning adapter's context.
 */
package com.welvavan.gametools.ui.adapter;

import android.view.View;

import com.welvavan.gametools.api.data.crack.GameCateType;
import com.welvavan.gametools.widget.ToastUtil;

/**
 * 游戏分类的点击事件
 * 
 */
class CategoryClickListener implements View.OnClickListener {

	/**
	 * 游戏分类的数据项
	 */
	private final GameCateType cateItem;
	/**
	 * Supplies the Context for the open call.
	 */
	final CategoryListAdapter adapter;

	/**
	 * 构造方法，初始化成员
	 * 
	 * @param item
	 *            具体某个游戏分类的数据对象
	 */
	CategoryClickListener(CategoryListAdapter adapter, GameCateType item) {
		this.adapter = adapter;
		this.cateItem = item;
	}

	@Override
	public void onClick(View v) {

		ToastUtil.openCategory(adapter.getContext(), cateItem.getCateType(), cateItem.getCateID(), cateItem.getCateName());
	}

}
