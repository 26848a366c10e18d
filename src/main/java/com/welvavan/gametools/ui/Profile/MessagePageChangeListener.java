/*
 * Tells MessageHistoryActivity which page became visible: page 0 marks creditPage as selected,
 * page 1 marks giftPage, and other indexes and scroll events are ignored.
 */
package com.welvavan.gametools.ui.Profile;

import android.support.v4.view.ViewPager;

class MessagePageChangeListener implements ViewPager.OnPageChangeListener {
   
    final MessageHistoryActivity owner;

    MessagePageChangeListener(MessageHistoryActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int i) {
        if (i == 0) {
            // Only the newly selected page is flagged true; nothing here clears the other page's
            // flag.
            owner.creditPage.setPageSelected(true);
        } else if (i == 1) {
            owner.giftPage.setPageSelected(true);
        }
    }
}
