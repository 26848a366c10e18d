package com.welvavan.gametools.ui.adapter.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

import java.util.List;

/**
 * Cells render by type. 1 is a header and -2 and -3 are non-clickable blank cells. Any other type
 * is a clickable category.
 */
public class TopicCategoryAdapter extends ArrayAdapter<TopicCategory> {

	Context context;

	public TopicCategoryAdapter(Context context, List<TopicCategory> items) {
		super(context, R.layout.item_class, R.id.title, items);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		convertView = super.getView(position, convertView, parent);

		TopicCategory item = this.getItem(position);

		FrameLayout logo = (FrameLayout) convertView.findViewById(R.id.fl_logo);
		NetImageView logo2 = (NetImageView) convertView.findViewById(R.id.logo);
		TextView title = (TextView) convertView.findViewById(R.id.title);

		TextView msg = (TextView) convertView.findViewById(R.id.msg);
		TextView typeName = (TextView) convertView.findViewById(R.id.typeName);
		View split = convertView.findViewById(R.id.split);
		// msg starts hidden for every type and is shown only for a category with a positive tip
		// count.
		msg.setVisibility(View.GONE);
		if (item.getType() == 1) {
			split.setVisibility(View.GONE);
			typeName.setVisibility(View.VISIBLE);
			typeName.setText(item.getTitle());

			logo.setVisibility(View.GONE);
			logo2.setVisibility(View.GONE);
			title.setVisibility(View.GONE);

			convertView.findViewById(R.id.rl_cate).setClickable(false);
			convertView.findViewById(R.id.rl_cate).setBackgroundResource(R.color.background_tag);
		} else if (item.getType() == -2) {

			split.setVisibility(View.GONE);
			typeName.setVisibility(View.INVISIBLE);

			logo.setVisibility(View.GONE);
			logo2.setVisibility(View.GONE);
			title.setVisibility(View.GONE);

			convertView.findViewById(R.id.rl_cate).setClickable(false);
			convertView.findViewById(R.id.rl_cate).setBackgroundResource(R.color.background_tag);

		} else if (item.getType() == -3) {
			// INVISIBLE keeps the split and logo frame's layout space, unlike the GONE used for
			// -2.
			split.setVisibility(View.INVISIBLE);
			typeName.setVisibility(View.INVISIBLE);

			logo.setVisibility(View.INVISIBLE);
			logo2.setVisibility(View.GONE);
			title.setVisibility(View.GONE);

			convertView.findViewById(R.id.rl_cate).setClickable(false);
			convertView.findViewById(R.id.rl_cate).setBackgroundResource(R.color.background_normal);

		} else {
			// Only even positions show the split. In a two-item row, that is the first cell.
			if (position % 2 == 0)
				split.setVisibility(View.VISIBLE);
			else
				split.setVisibility(View.INVISIBLE);
			typeName.setVisibility(View.GONE);

			logo2.setDefaultRes(R.drawable.discover_pic);
			logo2.loadOriginal(item.getIcon());
			title.setText(item.getTitle());

			// Counts above 99 are capped in display, so 150 shows as "99+". Zero or less stays
			// hidden.
			if (item.getTipMsg() > 99) {
				msg.setText("99+");
			} else {
				msg.setText(String.valueOf(item.getTipMsg()));
			}
			if (item.getTipMsg() > 0) {
				msg.setVisibility(View.VISIBLE);
			}

			convertView.findViewById(R.id.rl_cate).setBackgroundResource(R.drawable.bglistitem_selector_topic);
			// A new listener each bind ties the click to this row's item and view.
			convertView.findViewById(R.id.rl_cate).setOnClickListener(new CategoryTipClickListener(this, item, convertView));
		}

		return convertView;
	}
}
