/*
 * Shows a flat ListAdapter as rows of a list, each row a horizontal LinearLayout holding up to
 * numColumns item views from the wrapped adapter. getCount turns the item count into a row count,
 * and getView maps a row to its item positions and fills it.
 */
package com.welvavan.widget.pulltorefresh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Wraps a ListAdapter so that each list row holds up to numColumns items side by side.
 */
class GridRowAdapter extends BaseAdapter
{
    final PullToRefreshGridView gridView;
    private final ListAdapter adapter;
    private final int itemCount;
    private final int remainder;

    GridRowAdapter(PullToRefreshGridView gridView, int remainder, ListAdapter adapter, int itemCount)
    {
        this.gridView = gridView;
        this.remainder = remainder;
        this.adapter = adapter;
        this.itemCount = itemCount;
    }

    @Override
    public int getCount()
    {
        // The row count rounds up when remainder is non-zero: itemCount 7, numColumns 3 and
        // remainder 1 give 2 + 1 = 3 rows.
        return (remainder == 0) ? itemCount / gridView.numColumns : itemCount / gridView.numColumns + 1;
    }

    @Override
    public Object getItem(int i)
    {
        return i;
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        LinearLayout hLinearLayout = (LinearLayout) view;
        if (hLinearLayout == null)
        {
            hLinearLayout = new LinearLayout(gridView.getContext());
            hLinearLayout.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            hLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        }

        // The last row holds only the remaining items
        int limit = -1;
        // The last row takes only remainder items when there is a remainder; every other row is
        // full.
        if (i == getCount() - 1 && remainder != 0)
        {
            limit = remainder;
        }
        else if (i < getCount())
        {
            limit = gridView.numColumns;
        }
        View[] views = new View[limit];
        for (int j = 0; j < limit; ++j)
        {
            View currentView = hLinearLayout.getChildAt(j);
            // The child already in slot j is offered back as the convert view, so a recycled row
            // reuses its item views; row 2, column 1 with 3 columns asks for item 7.
            View newView = adapter.getView(gridView.numColumns * i + j, currentView, viewGroup);
            gridView.prepareItemView(newView);
            views[j] = newView;
        }

        // Children are cleared only after every view is fetched, because getChildAt above must
        // still see the old ones.
        hLinearLayout.removeAllViews();
        for (View v : views)
        {
            hLinearLayout.addView(v);
        }

        return hLinearLayout;
    }
}
