/*
 * Item-click listener that RecommendFragment attaches to its recommend list.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.view.View;
import android.widget.AdapterView;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {

	final RecommendFragment fragment;

	RecommendItemClickListener(RecommendFragment instance) {
		fragment = instance;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
