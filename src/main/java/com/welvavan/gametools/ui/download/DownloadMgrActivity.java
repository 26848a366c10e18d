/*
 * Download manager screen with two tabs, one for sessions in progress and one for finished ones,
 * each a DownloadListPanel with its own filter. onCreate reads the task counts, builds the tab
 * titles and the pager, and registers DownloadReceiver, which refreshes titles, lists and the
 * empty tip when a broadcast arrives. onResume starts a one-second refresh loop through
 * DownloadProgressHandler, controlled by the resumed flag. onPause clears that flag, drops pending
 * messages and ends edit mode in both panels.
 */
package com.welvavan.gametools.ui.download;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welvavan.utils.DisplayUtil;
import com.welvavan.gametools.api.data.DownloadStats;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.gametools.ui.adapter.ListMode;
import com.welvavan.widget.downloadmanager.SessionManager;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class DownloadMgrActivity extends BaseFrameActivity
{
  PagerSlidingTabStrip tabStrip;
  private ArrayList<View> pageViews;
  /**
   * Set to this in onCreate for the listener and receiver classes.
   */
  Activity activity;
  /**
   * Both panels stay null until initPager runs. startRefresh, stopRefresh and the receiver all
   * expect them to be set.
   */
  DownloadListPanel downloadPanel = null;
  DownloadListPanel finishPanel = null;
  private ViewPager viewPager;
  /**
   * Read from the intent and limited to the tab range in initPager.
   */
  private int currentIdx = 0;
  private BroadcastReceiver receiver;
  /**
   * DownloadProgressHandler reads this flag. A message handled after onPause sees false and does
   * not schedule the next one.
   */
  boolean resumed = false;

  private final int defaultTab = 1;
  /**
   * DownloadPagerAdapter reads both titles once when it is built. DownloadReceiver updates them
   * later.
   */
  String downloadingTitle = null;
  String finishedTitle = null;
  DownloadStats downloadStats = null;
  boolean fromFloat = false;

  Handler refreshHandler = new DownloadProgressHandler(this);

  private void initPager()
  {
    this.viewPager = ((ViewPager)findViewById(R.id.vpListView));
    this.tabStrip = ((PagerSlidingTabStrip)findViewById(R.id.homeTabs));
    this.tabStrip.setTextColorResource(R.color.text_color);
    this.tabStrip.setTextSize(DisplayUtil.dipToPx(this, 15));
    this.tabStrip.setIndicatorColor(getResources().getColor(R.color.text_color_green));
    this.tabStrip.setIndicatorTextColor(true);
    this.tabStrip.setDividerColor(getResources().getColor(R.color.tab_divider));
    this.tabStrip.setShouldExpand(true);
    this.pageViews = new ArrayList();
    // The order of the panels sets the order of the tabs: index 0 is in progress and index 1 is
    // finished. This matches the titles array and the setTabTitle indexes.
    InProgressFilter inprogress = new InProgressFilter(this);
    CompletedFilter completed = new CompletedFilter(this);
    this.downloadPanel = new DownloadListPanel(this, inprogress, ListMode.download);
    this.finishPanel = new DownloadListPanel(this, completed, ListMode.finish);
    this.pageViews.add(this.downloadPanel);
    this.pageViews.add(this.finishPanel);
    this.viewPager.setAdapter(new DownloadPagerAdapter(this, this.pageViews));
    this.tabStrip.setViewPager(this.viewPager);
    // With two pages, an index out of range such as -1 or 5 falls back to 0.
    this.currentIdx = (this.currentIdx < 0) || (this.currentIdx >= this.pageViews.size()) ? 0 : this.currentIdx;
    this.viewPager.setCurrentItem(this.currentIdx);
    updateEmptyTip(this.downloadStats);
  }

  private void updateEmptyTip(DownloadStats stats)
  {
    // Null stats, or zero in both lists, shows the empty tip and hides the tabs and pager.
    if ((stats == null) || ((stats.getCount() == 0) && (stats.getSecondary() == 0)))
    {
      findViewById(R.id.noResTip).setVisibility(View.VISIBLE);
      findViewById(R.id.homeTabs).setVisibility(View.GONE);
      findViewById(R.id.vpListView).setVisibility(View.GONE);
    }
    else
    {
      findViewById(R.id.noResTip).setVisibility(View.GONE);
      findViewById(R.id.homeTabs).setVisibility(View.VISIBLE);
      findViewById(R.id.vpListView).setVisibility(View.VISIBLE);
    }
  }

  /**
   * Both lists are reloaded, resumed is set, and the loop restarts. Pending what 1 messages are
   * removed first, so only one loop runs even when onResume follows a quick pause.
   */
  private void startRefresh()
  {
    this.downloadPanel.refreshSessions();
    this.finishPanel.refreshSessions();
    this.resumed = true;
    if (this.refreshHandler.hasMessages(1))
      this.refreshHandler.removeMessages(1);
    this.refreshHandler.sendMessage(this.refreshHandler.obtainMessage(1));
  }

  /**
   * Lets DownloadReceiver reach the private updateEmptyTip.
   */
  static void refreshEmptyTip(DownloadMgrActivity activity, DownloadStats stats)
  {
    activity.updateEmptyTip(stats);
  }

  private void stopRefresh()
  {
    // Clearing resumed first means a loop message still in the queue will not schedule another.
    // finishEdit(false) then drops any selection in both panels.
    this.resumed = false;
    this.downloadPanel.finishEdit(false);
    this.finishPanel.finishEdit(false);
    if (this.refreshHandler.hasMessages(1))
      this.refreshHandler.removeMessages(1);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.include_viewpager);
    this.titleText.setText("下载管理器");
    this.msgLayout.setVisibility(View.GONE);
    this.dmLayout.setVisibility(View.GONE);
    // Missing extras default to tab 0 and fromFloat false.
    this.currentIdx = getIntent().getIntExtra("currentIdx", 0);
    this.fromFloat = getIntent().getBooleanExtra("fromFloat", false);
    this.activity = this;
    // The counts are read straight away below, so getTaskCounts must return a value here, even
    // though updateEmptyTip accepts null.
    this.downloadStats = SessionManager.getInstance().getTaskCounts();
    // Titles must exist before initPager, because DownloadPagerAdapter copies them when
    // constructed. For example, 3 running gives "下载中(3)".
    this.downloadingTitle = ("下载中" + '(' + this.downloadStats.getCount() + ')');
    this.finishedTitle = ("下载完成" + '(' + this.downloadStats.getSecondary() + ')');
    initPager();
    findViewById(R.id.btnGoRes).setOnClickListener(new DownloadGoResClickListener(this));
    this.receiver = new DownloadReceiver(this);
    // Registered here and unregistered in onDestroy. Setting the field to null there keeps it from
    // being unregistered twice.
    BroadcastHelper.registerDownloadReceiver(this.receiver);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    if (this.receiver != null)
    {
      BroadcastHelper.unregisterReceiverQuietly(this.receiver);
      this.receiver = null;
    }
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    stopRefresh();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    startRefresh();
  }
}
