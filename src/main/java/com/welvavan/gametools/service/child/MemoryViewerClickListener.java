/*
 * Routes clicks in the memory overlay to its owner: the close button hides it, and each row's edit
 * and add images call beginEdit or markEntryAdded with the position stored in the view's tag.
 */
package com.welvavan.gametools.service.child;

import android.view.View;

import com.noroot.gametools.R;

class MemoryViewerClickListener implements View.OnClickListener
{
    final MemoryViewer owner;

    MemoryViewerClickListener(MemoryViewer owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.ChildMemListCloseBtn:
            this.owner.setShown(false);
            break;

        case R.id.ListItemMemChildEditImage:
            this.owner.beginEdit((Integer) v.getTag());
            break;

        case R.id.ListItemMemChildAddImage:
            this.owner.markEntryAdded((Integer) v.getTag());
            break;
        }
    }
}
