/*
 * Handles a pick from the topic filter menu: it stores the chosen TopicFilter on the list
 * activity, shows its label, closes the dialog and reloads the list with that filter.
 */
package com.welvavan.gametools.newui.bbs;

import android.view.View;
import android.widget.TextView;

import com.welvavan.gametools.widget.TopicFilter;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuItemListener;
import com.noroot.gametools.R;

/* package */ class FilterSelectListener implements ListMenuItemListener
{
	final TopicListActivity activity;

	/* package */ FilterSelectListener(TopicListActivity a)
	{
		activity = a;
	}
	
	@Override
	public void onItemSelected(ListItem item)
	{
		activity.filter = (TopicFilter)item.getTag();
		
		TextView tv = (TextView)activity.findViewById(R.id.tv_filter);
		tv.setText(item.getLabel());
    	// The label is hidden only for FILTER_ACTIVE_TIME, and every other filter shows it.
    	if (activity.filter != TopicFilter.FILTER_ACTIVE_TIME)
    	{
    		tv.setVisibility(View.VISIBLE);
    	}
    	else
    		tv.setVisibility(View.GONE);
    	
    	activity.filterDialog.dismiss();
		
		// The loader is given the enum ordinal, so reordering the TopicFilter constants changes
		// which filter value it receives.
		activity.topicLoader.setFilter(activity.filter.ordinal());
		activity.listView.refresh();
	}
}
