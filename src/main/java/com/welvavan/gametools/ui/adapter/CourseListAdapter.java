/*
 * Adapts a list of course entries for a ListView: each row, inflated from listitem_course or
 * reused from a recycled view, shows the entry's title and creation time.
 */
package com.welvavan.gametools.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.gametools.api.data.crack.CourseItem;
import com.noroot.gametools.R;

import java.util.ArrayList;

/**
 * 教程搜索结果的列表适配器：每行显示教程标题和发布时间
 */
public class CourseListAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Entries are typed Object, but getView casts each one to CourseItem, so only CourseItem
	 * entries can be shown without a ClassCastException.
	 */
	private final ArrayList<Object> items;

	public CourseListAdapter(Context context, ArrayList<Object> items) {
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
		// The row index serves as the id, so ids shift when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_course, parent, false);
		}
		CourseItem item = (CourseItem) getItem(position);
		((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.time)).setText(item.getCreatetime());
		return convertView;
	}
}
