/*
 * Responds to a tap on a grid cell by opening a SpecialZoneOneDialog for the entry stored in the
 * cell's tag. The dialog is shown through the fragment manager of the adapter's context, which
 * must be a FragmentActivity.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoOne;

class SpecialZoneOneClickListener implements View.OnClickListener
{
    final SpecialZoneOneAdapter adapter;

    SpecialZoneOneClickListener(SpecialZoneOneAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        SpecialZoneInfoOne.SpecialZoneInfoItemOne item = (SpecialZoneInfoOne.SpecialZoneInfoItemOne)view.getTag();
        if (item != null) SpecialZoneOneDialog.newInstance(item).show(((FragmentActivity)adapter.context).getSupportFragmentManager(), null);
    }
}
