/*
 * Shows a two-page swipeable screen for one category. The intent's cat_id and type_id pick the
 * content, and each defaults to 0 when missing. Both pages are built from these ids, and a tab
 * strip is bound over the pager. The header title comes from the "title" extra, and the header's
 * message and dm areas are hidden. A share broadcast receiver is registered in onCreate and
 * unregistered in onDestroy, so those two calls must stay paired.
 */
package com.welvavan.gametools.ui.game;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welvavan.utils.DisplayUtil;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class CateListActivity extends BaseFrameActivity implements View.OnClickListener {
	
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	GameCategoryView firstPage = null;
	GameListView secondPage = null;
	private ArrayList<View> pageViews;

	private long catId = 0;
	private long typeId = 0;
	
	private BroadcastReceiver broadcastReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.include_viewpager);
		// Both ids must be read before initPager, because the page views take them in their
		// constructors.
		catId = getIntent().getLongExtra("cat_id", 0);
		typeId = getIntent().getLongExtra("type_id", 0);
		initHeader(getIntent().getStringExtra("title"));
		initPager();
		broadcastReceiver = new CateListShareReceiver(this);
		BroadcastHelper.registerShareReceiver(broadcastReceiver);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (broadcastReceiver != null) {
			BroadcastHelper.unregisterReceiverQuietly(broadcastReceiver);
			broadcastReceiver = null;
		}
	}


	private void initPager() {
		viewPager = (ViewPager) findViewById(R.id.vpListView);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.homeTabs);
        tabStrip.setTextColorResource(R.color.text_color);
        tabStrip.setTextSize(DisplayUtil.dipToPx(this, 15));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.text_color_green));
        tabStrip.setIndicatorTextColor(true);
        tabStrip.setDividerColor(getResources().getColor(R.color.tab_divider));
        tabStrip.setShouldExpand(true);
       
        pageViews = new ArrayList<View>();
        firstPage = new GameCategoryView(this, catId, typeId);
        secondPage = new GameListView(this, catId, typeId);
        pageViews.add(firstPage);
        pageViews.add(secondPage);
        // The adapter gets the list only after both pages are added. Index 0 is the category page
        // and index 1 is the list page, which matches setCurrentItem(0) below.
        viewPager.setAdapter(new CateListPagerAdapter(this, pageViews));
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // pageChangeListener already exists here because it is a field initializer, and those run
        // when the activity is constructed, before onCreate.
        tabStrip.setOnPageChangeListener(pageChangeListener);
        // The first page is marked selected by hand so that it matches the initial item set above.
        firstPage.setPageSelected(true);
	}

	private void initHeader(String title) {
		titleText.setText(title);
		msgLayout.setVisibility(View.GONE);
		dmLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
	}
	
    /**
     * Created in a field initializer with a reference to this activity, before any lifecycle
     * method runs.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new CateListPageChangeListener(this);
}
