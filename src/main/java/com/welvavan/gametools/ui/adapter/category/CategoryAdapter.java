/*
 * Binds TopicForum entries into rows. Each row shows the title, a description truncated with a
 * limit of 15, a network icon over a placeholder drawable, and the category count followed by a
 * fixed suffix.
 */
package com.welvavan.gametools.ui.adapter.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvavan.utils.StringUtils;
import com.welvavan.gametools.api.data.category.TopicForum;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class CategoryAdapter extends ArrayAdapter<Object> {
	
	public CategoryAdapter(Context context, ArrayList<Object> items) {
		super(context, R.layout.listitem_category_forum, R.id.title, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView inflates or reuses the row and puts the item's toString into the title
		// view; the setText call below replaces that text.
		convertView = super.getView(position, convertView, parent);
		// Every list entry must be a TopicForum or this cast throws.
		TopicForum item = (TopicForum) getItem(position);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		title.setText(item.getTitle());

		TextView tag = (TextView) convertView.findViewById(R.id.description);
		tag.setText(StringUtils.truncate(item.getDescription(), 15));

		NetImageView fcIcon = (NetImageView) convertView.findViewById(R.id.icon);
		fcIcon.setDefaultRes(R.drawable.discover_pic);
		fcIcon.loadImage160(item.getIcon());

		TextView totalPost = (TextView) convertView.findViewById(R.id.count);
		// The count is turned into a string with String.valueOf before the suffix is added, so 12
		// becomes "12" followed by the suffix.
		totalPost.setText(String.valueOf(item.getCategoryCount()) + "个");

		return convertView;
	}
	
}
