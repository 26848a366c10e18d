/*
 * Lists topic categories in two row shapes from one layout. Type 1 items show only a tag header;
 * all others show a class row with title, description, icon, and a badge when isGood is 1. The
 * shape is picked by switching the visibility of two view groups and their separators, so each
 * bind sets all four.
 */
package com.welvavan.gametools.ui.adapter.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class MoveClassAdapter extends ArrayAdapter<Object> {

	Context context;

	/**
	 * Taken from the constructor's enabled argument. When true, class rows hide the info button
	 * and open the category on click.
	 */
	private boolean showInfoButton = true;

	public MoveClassAdapter(Context context, ArrayList<Object> items, boolean enabled) {
		super(context, R.layout.listitem_moveclass, R.id.title, items);
		this.context = context;
		this.showInfoButton = enabled;
	}

	private void bindTag(View convertView, TopicCategory item) {

		convertView.findViewById(R.id.rly_tag).setVisibility(View.VISIBLE);
		convertView.findViewById(R.id.split_class_tag).setVisibility(View.VISIBLE);

		convertView.findViewById(R.id.rly_class).setVisibility(View.GONE);
		convertView.findViewById(R.id.split_class).setVisibility(View.GONE);

		TextView titleView = (TextView) convertView.findViewById(R.id.tag_title);
		titleView.setText(item.title);
	}

	private void bindClass(View convertView, TopicCategory item) {

		convertView.findViewById(R.id.rly_tag).setVisibility(View.GONE);
		convertView.findViewById(R.id.split_class_tag).setVisibility(View.GONE);

		convertView.findViewById(R.id.rly_class).setVisibility(View.VISIBLE);
		convertView.findViewById(R.id.split_class).setVisibility(View.VISIBLE);

		TextView titleView = (TextView) convertView.findViewById(R.id.title);
		titleView.setText(item.title);

		TextView descView = (TextView) convertView.findViewById(R.id.description);
		descView.setText(item.description);

		NetImageView imageView = (NetImageView) convertView.findViewById(R.id.icon);
		imageView.setDefaultRes(R.drawable.discover_pic);
		imageView.loadImage160(item.icon);
		ImageView ivTu = (ImageView) convertView.findViewById(R.id.iv_tu);

		if (item.isGood == 1) {
			ivTu.setVisibility(View.VISIBLE);
		} else {
			ivTu.setVisibility(View.GONE);
		}

		// The flag is fixed for each adapter, so all rows of one adapter are bound the same way.
		// When it is false, btn_info and the rly_class click handling are left as they are.
		if (showInfoButton) {
			Button infoButton = (Button) convertView.findViewById(R.id.btn_info);
			infoButton.setVisibility(View.GONE);


			convertView.findViewById(R.id.rly_class).setOnClickListener(new MoveClassClickListener(this, item));
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		convertView = super.getView(position, convertView, parent);

		TopicCategory item = (TopicCategory) getItem(position);

		// Type 1 selects the tag shape; any other value, including 0, selects the class shape.
		if (1 == item.type) {
			bindTag(convertView, item);
		} else {
			bindClass(convertView, item);
		}

		return convertView;
	}
}
