/*
 * Handles taps on result rows and always reports them as consumed, so the list does not expand a
 * row by itself; expanding happens through the arrow image. A tapped address row flips its own
 * selection, and a tapped title row flips every row of its module.
 */
package com.welvavan.gametools.service.child;

import android.view.View;
import android.widget.ExpandableListView;

class ResultGroupClickListener implements ExpandableListView.OnGroupClickListener
{
    final ResultViewer owner;

    ResultGroupClickListener(ResultViewer owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        ResultItem item = this.owner.groups.get(groupPosition);
        if (item != null)
        {
            if (item.address != 0)
            {
                item.toggle();
            }
            else
            {
                // a module title row toggles every item of its module
                boolean selected = item.isSelected();
                for (ResultItem tlItem : this.owner.groups)
                {
                    if (tlItem.groupIndex == item.groupIndex)
                    {
                        tlItem.setSelected(!selected);
                    }
                }
            }

            // Passing the current expandedGroup collapses that row, so any open option row closes
            // after a tap; when none is open this does nothing.
            this.owner.toggleGroup(this.owner.expandedGroup);
            this.owner.adapter.notifyDataSetChanged();
        }

        return true;
    }
}
