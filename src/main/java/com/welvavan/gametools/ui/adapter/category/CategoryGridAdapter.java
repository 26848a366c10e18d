/*
 * Packs a flat list of categories into rows of two. Each row is drawn as a non-scrolling
 * two-column grid whose own TopicCategoryAdapter holds that row's one or two items, so row p
 * covers list indexes 2p and 2p+1.
 */
package com.welvavan.gametools.ui.adapter.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvavan.utils.DisplayUtil;
import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.widget.listview.GridViewNotScroll;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {

	private List<Object> items;
	private Context context;

	public CategoryGridAdapter(Context context, List<Object> items) {

		this.items = items;
		this.context = context;
	}

	// Each row shows two categories side by side
	@Override
	public int getCount() {

		// Rounds up. With 5 items, 5/2 gives 2 and the remainder adds 1, so there are 3 rows and
		// the last holds one category. With 0 items there are 0 rows.
		int count = items.size() / 2;
		if (items.size() % 2 > 0)
			count++;

		return count;
	}

	@Override
	public Object getItem(int position) {

		// Returns only the first category of the row.
		return items.get(position * 2);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GridViewNotScroll view = (GridViewNotScroll) convertView;
		// A grid is built and styled only when there is no view to reuse. A recycled grid keeps
		// its styling and only gets a new adapter.
		if (view == null) {
			view = new GridViewNotScroll(context);
			view.setBackgroundResource(R.color.background_split);

			view.setNumColumns(2);
			int padding =  DisplayUtil.dipToPx(context,1);
			// The bottom padding is half of 1 dp in pixels, cut down by the int cast: 3 px gives
			// 1, and 1 px gives 0.
			view.setPadding(0, 0, 0, (int)(padding*0.5));
			view.setHorizontalSpacing(0);
			view.setVerticalSpacing(0);
			view.setSelector(context.getResources().getDrawable(R.drawable.bglistitem_selector_topic));
		}

		List<TopicCategory> categories = new ArrayList<TopicCategory>();
		for (int i = 0; i < 2; i++) {
			// This bound check drops the missing second slot of the last row when the item count
			// is odd.
			if (position * 2 + i < items.size()) {
				categories.add((TopicCategory) items.get(position * 2
						+ i));
			}
		}
		view.setAdapter(new TopicCategoryAdapter(context, categories));

		return view;
	}
}
