/*
 * List-backed adapter base whose count and item lookup let a gallery scroll past the end of the
 * data and wrap around.
 */
package com.welvavan.widget.banner;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter <T> extends BaseAdapter {
	protected Context context;
	protected List<T> items = new ArrayList<T>();

	public BaseListAdapter(Context context) {
		this.context = context;
	}

	private void updateItems(List<T> items, boolean clear) {
		// Null or empty input is ignored, so setItems can never clear the list to empty.
		if (items != null && items.size() != 0) {
			if (clear) {
				this.items.clear();
			}
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		updateItems(items, true);
	}

	public int getCount() {
		// with more than one item, report a huge count so the gallery can scroll endlessly
		return items.size() <= 1 ? items.size() : Integer.MAX_VALUE;
	}

	public T getItem(int position) {
		// Positions wrap by modulo: with 5 items, position 12 returns item 2.
		return items.size() == 0 ? null : items.get(position % items.size());
	}

	public long getItemId(int position) {
		return position;
	}
}
