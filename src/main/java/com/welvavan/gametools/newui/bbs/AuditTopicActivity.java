package com.welvavan.gametools.newui.bbs;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The moderators' queue: the topics waiting for audit, one at a time (TopicAuditView fetches,
 * passes, denies and skips them itself).
 */
public class AuditTopicActivity extends BaseFrameActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audit_topic);
		setHeaderTitle("审核帖子");
		msgLayout.setVisibility(View.GONE);
		dmLayout.setVisibility(View.GONE);

		List<View> pages = new ArrayList<View>();
		pages.add(new TopicAuditView(this));
		ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
		pager.setAdapter(new TopicPagerAdapter(this, pages));
	}
}
