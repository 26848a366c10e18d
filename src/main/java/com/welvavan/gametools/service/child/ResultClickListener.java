/*
 * Routes clicks in the result overlay to its owner by view id. The header buttons close the
 * overlay, toggle all rows, ask for a value or delete. The expanded row's buttons add an offset
 * address or open nearby memory, and a row's arrow image toggles the group whose position is in
 * its tag. Other ids are ignored.
 */
package com.welvavan.gametools.service.child;

import android.view.View;

import com.noroot.gametools.R;

class ResultClickListener implements View.OnClickListener
{
    final ResultViewer owner;

    ResultClickListener(ResultViewer owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.ChildRetListCloseBtn:
            this.owner.setShown(false);
            break;

        case R.id.ChildRetListSelectAllBtn:
            this.owner.toggleSelectAll();
            break;

        case R.id.ChildRetListSelectOptBtn:
            this.owner.inputEditValue();
            break;

        case R.id.ChildRetListSelectDelBtn:
            this.owner.deleteSelected();
            break;

        case R.id.ListItemRetOptAddBtn:
            this.owner.inputOffset();
            break;

        case R.id.ListItemRetOptMemBtn:
            this.owner.showNearbyMemory();
            break;

        case R.id.ListItemRetChildOptImage:
            this.owner.toggleGroup((Integer) v.getTag());
            break;

        default:
            break;
        }
    }
}
