/*
 * A home page fragment that shows five resource tabs in a view pager with a tab strip, plus search
 * and message buttons and an unread badge. ResourcePagerAdapter creates the tab fragments and
 * stores them in the package fields, where ResourcePageListener finds them to call onSelected. Two
 * receivers registered in onCreate and removed in onDestroy refresh or hide the badge. onDetach
 * clears the support Fragment's child manager through reflection.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvavan.gametools.api.data.feed.FeedStats;
import com.welvavan.gametools.newui.ResourcePageBase;
import com.welvavan.gametools.newui.resource.ResourceCateFragment;
import com.welvavan.gametools.newui.resource.ResourceFineFragment;
import com.welvavan.gametools.newui.resource.ResourceNewFragment;
import com.welvavan.gametools.newui.resource.ResourceRankFragment;
import com.welvavan.gametools.newui.resource.ResourceTopicFragment;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.utils.DisplayUtil;
import com.welvavan.widget.pager.SelectedViewPager;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;
import com.noroot.gametools.R;

import java.lang.reflect.Field;

public class ResourceFragment extends ResourcePageBase {

    private PagerSlidingTabStrip tabStrip;
    private SelectedViewPager viewPager;
    private ResourcePagerAdapter pagerAdapter;

    /**
     * Filled by ResourcePagerAdapter.getItem and read by ResourcePageListener; each stays null
     * until its page is created.
     */
    ResourceFineFragment recommendFragment;
    ResourceNewFragment latestFragment;
    ResourceRankFragment rankFragment;
    ResourceTopicFragment topicsFragment;
    ResourceCateFragment categoryFragment;

    private View rootView;
    private BroadcastReceiver badgeUpdateReceiver;
    private BroadcastReceiver badgeHideReceiver;

    public static ResourceFragment newInstance() {
        ResourceFragment fragment = new ResourceFragment();
        return fragment;
    }

    private ViewPager.OnPageChangeListener pageListener = new ResourcePageListener(this);

    private View.OnClickListener clickListener = new ResourceClickListener(this);

    private void initTabs(View rootView) {
        // The child fragment manager is used, so the tab fragments belong to this fragment rather
        // than to the activity.
        pagerAdapter = new ResourcePagerAdapter(this, getChildFragmentManager());
        viewPager = (SelectedViewPager) rootView.findViewById(R.id.vp_content);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageListener);
        // Keeps two pages on each side of the current one alive; with five tabs and page 0 shown,
        // pages 0 to 2 are held.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);

        tabStrip = (PagerSlidingTabStrip)rootView.findViewById(R.id.vp_tabs);
        tabStrip.setTextColorResource(R.color.white);
        tabStrip.setTextSize(DisplayUtil.dipToPx(rootView.getContext(), 15));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.white));
        tabStrip.setIndicatorTextColor(true);
        tabStrip.setIndicatorHeight(DisplayUtil.dipToPx(getActivity(), 4));
        tabStrip.setDividerColor(getResources().getColor(R.color.tag_green));
        tabStrip.setShouldExpand(true);
        // The same listener goes to both the pager and the tab strip, and setViewPager comes after
        // the pager already has its adapter.
        tabStrip.setOnPageChangeListener(pageListener);
        tabStrip.setViewPager(viewPager);
        tabStrip.setUnderlineColor(getResources().getColor(R.color.background_normal));
    }

    final void hideBadge() {
        // Reads rootView, so it only works after onCreateView has run.
        TextView tv = (TextView)rootView.findViewById(R.id.tv_msg);
        tv.setVisibility(View.GONE);
    }

    protected void updateBadge() {
        final FeedStats stats = HTApplication.getMessageCount();
        // A missing stats object counts as 0, which hides the badge.
        long count = stats == null ? 0 : stats.getStat0();

        TextView tv = (TextView)rootView.findViewById(R.id.tv_msg);
        if (count > 0) {
            tv.setVisibility(View.VISIBLE);
            // Counts above 99 show as 99+; for example 120 shows 99+ and 7 shows 7.
            if (count > 99) {
                tv.setText("99+");
            } else {
                tv.setText(String.valueOf(stats.getStat0()));
            }
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        badgeUpdateReceiver = new ResourceBadgeReceiver(this);
        badgeHideReceiver = new ResourceHideBadgeReceiver(this);

        // Each receiver registered here is unregistered in onDestroy.
        BroadcastHelper.registerMsgTipReceiver(badgeUpdateReceiver);
        BroadcastHelper.registerClearTipReceiver(badgeHideReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.include_resource, container, false);
        initTabs(rootView);
        rootView.findViewById(R.id.btn_search).setOnClickListener(clickListener);
        rootView.findViewById(R.id.img_msg).setOnClickListener(clickListener);

        // The badge is set from the current count as soon as the view is built, without waiting
        // for a broadcast.
        updateBadge();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (badgeUpdateReceiver != null) {
            BroadcastHelper.unregisterReceiverQuietly(badgeUpdateReceiver);
            badgeUpdateReceiver = null;
        }
        if (badgeHideReceiver != null) {
            BroadcastHelper.unregisterReceiverQuietly(badgeHideReceiver);
            badgeHideReceiver = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Setting the private child manager to null makes getChildFragmentManager build a new
            // one at the next attach instead of keeping the one bound to the old activity.
            Field mChildFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            mChildFragmentManager.setAccessible(true);
            mChildFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            // This support library keeps no child fragment manager (see
            // PagerFragment.getChildFragmentManager), so there is none to reset.
        } catch (IllegalAccessException e) {
            // An access failure is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

}
