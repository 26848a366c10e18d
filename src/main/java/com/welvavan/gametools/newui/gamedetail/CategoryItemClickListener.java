/*
 * Opens the tapped category through ToastUtil.openCategory, passing the category's id and name.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.view.View;
import android.widget.AdapterView;

import com.welvavan.gametools.module.gmaedetail.GameCategoryInfo.GameCategoryItemInfo;
import com.welvavan.gametools.widget.ToastUtil;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final CategoryFragment fragment;

	CategoryItemClickListener(CategoryFragment instance) {
		fragment = instance;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (fragment.adapter != null) {
			// the list's header view takes position 0
			GameCategoryItemInfo item = fragment.adapter.getCategoryItem(position - 1);
			// List position 1 maps to adapter item 0. Any position for which getCategoryItem
			// returns null opens nothing.
			if (item != null) {
				ToastUtil.openCategory(fragment.getActivity(), item.id, item.name);
			}
		}
	}

}
