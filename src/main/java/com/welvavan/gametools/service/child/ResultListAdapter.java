/*
 * Presents the owner's flat groups list as an expandable list in which each module title and each
 * address is its own group. Address groups have exactly one child, an option row with buttons for
 * nearby memory and for adding an offset; title groups have none. Each group view picks a title or
 * item style from the address, then sets the check image from the selection and the arrow from the
 * expanded state. Views use the owner's context and click listener, so the owner's setupView must
 * run first.
 */
package com.welvavan.gametools.service.child;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.noroot.gametools.R;

class ResultListAdapter extends BaseExpandableListAdapter
{
    final ResultViewer owner;

    ResultListAdapter(ResultViewer owner)
    {
        this.owner = owner;
    }

    /**
     * Grey background and dark title text, with the index and arrow hidden; bindItemRow shows them
     * again, which matters when a recycled view changes style.
     */
    private void bindTitleRow(View rowView, ResultItem item)
    {
        rowView.setBackgroundColor(0xffd7d7d7);

        rowView.findViewById(R.id.ListItemRetChildIndex).setVisibility(View.GONE);
        rowView.findViewById(R.id.ListItemRetChildOptImage).setVisibility(View.GONE);

        TextView titleText = (TextView) rowView.findViewById(R.id.ListItemRetChildTitle);
        titleText.setText(item.title);
        titleText.setTextColor(0xff222222);
    }

    /**
     * White background, the 1-based index and the hex address with its value; for example
     * childIndex 3, address 0x1A2B and value "100" show "3" and "00001A2B : 100".
     */
    private void bindItemRow(View rowView, ResultItem item)
    {
        rowView.setBackgroundColor(0xffffffff);

        TextView indexText = (TextView) rowView.findViewById(R.id.ListItemRetChildIndex);
        indexText.setVisibility(View.VISIBLE);

        rowView.findViewById(R.id.ListItemRetChildOptImage).setVisibility(View.VISIBLE);

        indexText.setText("" + item.childIndex);

        TextView itemText = (TextView) rowView.findViewById(R.id.ListItemRetChildTitle);
        itemText.setText(String.format("%08X : %s", item.address, item.value));
        itemText.setTextColor(0xff999999);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // No child object is returned; the option row's buttons act on the owner's expanded group,
        // not on row data.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent)
    {
        if (convertView == null)
        {
            // Listeners are attached only when a row is inflated, and a recycled option row
            // already has them.
            convertView = LayoutInflater.from(this.owner.context).inflate(R.layout.item_listview_hexopt, null);

            convertView.findViewById(R.id.ListItemRetOptMemBtn).setOnClickListener(this.owner.clickListener);
            convertView.findViewById(R.id.ListItemRetOptAddBtn).setOnClickListener(this.owner.clickListener);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        ResultItem item = (ResultItem) getGroup(groupPosition);
        if (item != null)
        {
            // A nonzero address marks an item row (addresses from 0x80000000 up are negative), so
            // only item rows can expand.
            return item.address != 0 ? 1 : 0;
        }

        return 0;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        // Null before loadGroups runs or after show() resets it, in which case getGroupCount
        // reports 0.
        return this.owner.groups == null ? null : this.owner.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        return this.owner.groups == null ? 0 : this.owner.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        // Group and child ids are all 0, matching hasStableIds returning false.
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        ResultItem item = (ResultItem) getGroup(groupPosition);
        if (item == null)
        {
            return null;
        }

        if (convertView == null)
        {
            convertView = LayoutInflater.from(this.owner.context).inflate(R.layout.item_listview_hexret, null);
        }

        // Exactly one of the two binders runs, chosen by whether the address is 0.
        if (item.address != 0)
        {
            bindItemRow(convertView, item);
        }

        if (item.address == 0)
        {
            bindTitleRow(convertView, item);
        }

        int chkRes = item.isSelected() ? R.drawable.style_checkbox_normal_full : R.drawable.style_checkbox_normal_empty;
        ImageView chkImage = (ImageView) convertView.findViewById(R.id.ListItemRetChildChkImage);
        chkImage.setImageDrawable(this.owner.context.getResources().getDrawable(chkRes));

        // The arrow points up while the group is expanded.
        int optRes = isExpanded ? R.drawable.icon_arrow_exup : R.drawable.icon_arrow_exdown;
        ImageView optImage = (ImageView) convertView.findViewById(R.id.ListItemRetChildOptImage);
        optImage.setImageDrawable(this.owner.context.getResources().getDrawable(optRes));
        optImage.setOnClickListener(this.owner.clickListener);
        // The tag lets the click listener toggle this group by its position.
        optImage.setTag(groupPosition);

        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }
}
