/*
 * Updates the page counter and the folder arrows as the user swipes through PhotoActivity's pager;
 * only onPageSelected does any work.
 */
package com.welvavan.gametools.newui.photo;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.noroot.gametools.R;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener
{
    final PhotoActivity activity;

    PhotoPageChangeListener(PhotoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        activity.pageIndexText.setText((position + 1) + "/" + activity.photoUrls.size());
        activity.currentPosition = position;

        // The last page with a later folder shows only the right arrow, and the first page with an
        // earlier folder shows only the left one. For example, 5 photos in folder 2 of 4 show the
        // right arrow and 5/5 at position 4. A single-photo page matches the first test, so a
        // later folder wins over an earlier one.
        if (position == activity.photoUrls.size() - 1 && activity.folderPosition < activity.photoWallItems.size() - 1) {
            activity.findViewById(R.id.img_left).setVisibility(View.INVISIBLE);
            activity.findViewById(R.id.img_right).setVisibility(View.VISIBLE);
        }
        else if (position == 0 && activity.folderPosition > 0) {
            activity.findViewById(R.id.img_left).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.img_right).setVisibility(View.INVISIBLE);
        }
        else{
            activity.findViewById(R.id.img_left).setVisibility(View.INVISIBLE);
            activity.findViewById(R.id.img_right).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
