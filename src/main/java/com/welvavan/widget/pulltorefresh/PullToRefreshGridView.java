package com.welvavan.widget.pulltorefresh;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh grid: a PullToRefreshListView whose rows each hold numColumns items of the
 * adapter given to setAdapter (see GridRowAdapter), every item a column wide.
 */
public class PullToRefreshGridView extends PullToRefreshListView
{
    int numColumns = 2;
    private ListAdapter itemAdapter;
    private final DataSetObserver itemObserver = new DataSetObserver()
    {
        @Override
        public void onChanged()
        {
            wrap();
        }

        @Override
        public void onInvalidated()
        {
            wrap();
        }
    };

    public PullToRefreshGridView(Context context)
    {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setNumColumns(int numColumns)
    {
        this.numColumns = Math.max(1, numColumns);
        wrap();
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        if (itemAdapter != null)
        {
            itemAdapter.unregisterDataSetObserver(itemObserver);
        }
        itemAdapter = adapter;
        if (adapter != null)
        {
            adapter.registerDataSetObserver(itemObserver);
        }
        wrap();
    }

    /** Rows are rebuilt for the item adapter's current count. */
    private void wrap()
    {
        if (itemAdapter == null)
        {
            super.setAdapter(null);
            return;
        }
        int count = itemAdapter.getCount();
        super.setAdapter(new GridRowAdapter(this, count % numColumns, itemAdapter, count));
    }

    /** Gives an item view one column's width in its row. */
    void prepareItemView(View view)
    {
        int width = (getWidth() - getPaddingLeft() - getPaddingRight()) / numColumns;
        LinearLayout.LayoutParams params = width > 0
                ? new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        view.setLayoutParams(params);
    }
}
