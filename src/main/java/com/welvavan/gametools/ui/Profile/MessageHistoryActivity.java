package com.welvavan.gametools.ui.Profile;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welvavan.utils.DisplayUtil;
import com.welvavan.gametools.api.data.feed.FeedStats;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;
import com.noroot.gametools.R;

import java.util.ArrayList;

/**
 * The messages screen: tab 0 the replies to the user's topics (message type 2, with reply, view
 * topic and send credit), tab 1 the credits the user received (type 1). Extra "stats" (FeedStats)
 * holds the unread counts, shown in the tab titles until a tab's first page arrives.
 */
public class MessageHistoryActivity extends BaseFrameActivity {

	String firstTitle;
	String secondTitle;
	CreditSendView creditPage;
	MessageHistoryView giftPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_exchange);
		titleText.setText("消息");
		msgLayout.setVisibility(View.GONE);
		dmLayout.setVisibility(View.GONE);

		FeedStats stats = (FeedStats) getIntent().getSerializableExtra("stats");
		long replies = stats == null ? 0 : stats.getStat2();
		long credits = stats == null ? 0 : stats.getStat1();
		firstTitle = replies > 0 ? "回复我的(" + replies + ")" : "回复我的";
		secondTitle = credits > 0 ? "收到葫芦(" + credits + ")" : "收到葫芦";

		ViewPager viewPager = (ViewPager) findViewById(R.id.vpListView);
		PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.homeTabs);
		tabStrip.setTextColorResource(R.color.text_color);
		tabStrip.setTextSize(DisplayUtil.dipToPx(this, 15));
		tabStrip.setIndicatorColor(getResources().getColor(R.color.text_color_green));
		tabStrip.setIndicatorTextColor(true);
		tabStrip.setDividerColor(getResources().getColor(R.color.white));
		tabStrip.setShouldExpand(true);

		creditPage = new CreditSendView(this, tabStrip, "回复我的", true);
		creditPage.setTabIdx(0);
		giftPage = new MessageHistoryView(this, tabStrip, "收到葫芦", false);
		giftPage.setTabIdx(1);
		ArrayList<View> pages = new ArrayList<View>();
		pages.add(creditPage);
		pages.add(giftPage);

		viewPager.setAdapter(new MessagePagerAdapter(this, pages));
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(new MessagePageChangeListener(this));
		viewPager.setCurrentItem(0);
		// The first page is shown without a page change, so it is selected here.
		creditPage.setPageSelected(true);
	}
}
