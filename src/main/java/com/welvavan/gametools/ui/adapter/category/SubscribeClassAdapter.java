/*
 * Shows topic categories with a subscribe toggle. Each row gets its title, description and icon,
 * one click listener on the class area and another on the subscribe area. It shows a check icon
 * when getIsSubscribe is 1 and an add icon otherwise. The request object and login callback are
 * package-visible fields, created once for each adapter.
 */
package com.welvavan.gametools.ui.adapter.category;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.api.http.request.category.SubscribeRequest;
import com.welvavan.widget.NetImageView;
import com.welvavan.widget.dialog.MessageDialogCallback;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class SubscribeClassAdapter extends ArrayAdapter<Object> {

	SubscribeRequest subscribeApi = new SubscribeRequest();

	Activity activity;

	public SubscribeClassAdapter(Activity activity, ArrayList<Object> items) {
		super(activity, R.layout.listitem_class_subscribe, R.id.title, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		convertView = super.getView(position, convertView, parent);

		TopicCategory item = (TopicCategory) getItem(position);

		TextView titleView = (TextView) convertView.findViewById(R.id.title);
		titleView.setText(item.getTitle());

		TextView descView = (TextView) convertView.findViewById(R.id.description);
		descView.setText(item.getDescription());

		NetImageView imageView = (NetImageView) convertView.findViewById(R.id.icon);
		imageView.setDefaultRes(R.drawable.discover_pic);
		imageView.loadImage160(item.getIcon());

		((RelativeLayout) convertView.findViewById(R.id.layout_class)).setOnClickListener(new ClassItemClickListener(this, item));
		((RelativeLayout) convertView.findViewById(R.id.rl_subscribe)).setOnClickListener(new SubscribeClickListener(this, item));

		ImageView img_subscribe = (ImageView) convertView.findViewById(R.id.img_subscribe);
		// Visibility is set back on here because TopicVoteAdapter hides this image after calling
		// this method on the same reused row.
		img_subscribe.setVisibility(View.VISIBLE);
		if (item.getIsSubscribe() == 1) {
			img_subscribe.setImageResource(R.drawable.ic_common_check);
		} else {
			img_subscribe.setImageResource(R.drawable.ic_common_add);
		}

		return convertView;
	}

	MessageDialogCallback subscribeListener = new SubscribeLoginCallback(this);
}
