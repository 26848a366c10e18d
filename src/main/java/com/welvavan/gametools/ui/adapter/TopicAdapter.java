/*
 * Feeds a ListView from a list of GameTopicItem objects. getView inflates or reuses a row, binds
 * the logo, title and description, and installs a click handler that calls
 * ToastUtil.startTopicDetail with the topic's id and title. The list is held by reference, so
 * changes to it show only after notifyDataSetChanged.
 */
package com.welvavan.gametools.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.gametools.api.data.crack.GameTopicItem;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

import java.util.ArrayList;

/**
 * 游戏专题的列表适配器：每行显示专题图标、名称和描述，点击打开该专题的游戏列表
 */
public class TopicAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Typed as Object, so getView casts each element; an element that is not a GameTopicItem
	 * throws ClassCastException.
	 */
	private final ArrayList<Object> items;

	public TopicAdapter(Context context, ArrayList<Object> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_game_topic, parent, false);
		}
		final GameTopicItem topic = (GameTopicItem) getItem(position);
		NetImageView logo = (NetImageView) convertView.findViewById(R.id.logo);
		logo.setDefaultRes(R.drawable.discover_pic);
		logo.loadImage160(topic.getTopicLogo());
		((TextView) convertView.findViewById(R.id.title)).setText(topic.getTopicTitle());
		((TextView) convertView.findViewById(R.id.desc)).setText(topic.getTopicDesc());
		// Set on every bind, replacing the listener a recycled row carried, so a tap opens the
		// topic the row shows now.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtil.startTopicDetail(context, topic.getTopicID(), topic.getTopicTitle());
			}
		});
		return convertView;
	}
}
