/*
 * Opens a SpecialZoneFourDialog for the clicked grid cell. It reads the entry from the tag set in
 * SpecialZoneFourAdapter.getView and gets the fragment manager from the adapter's context, cast to
 * FragmentActivity.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoFour;

class SpecialZoneFourClickListener implements View.OnClickListener
{
    final SpecialZoneFourAdapter adapter;

    SpecialZoneFourClickListener(SpecialZoneFourAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        SpecialZoneInfoFour.SpecialZoneInfoItemFour item = (SpecialZoneInfoFour.SpecialZoneInfoItemFour)view.getTag();
        if (item != null) SpecialZoneFourDialog.newInstance(item).show(((FragmentActivity)adapter.context).getSupportFragmentManager(), null);
    }
}
