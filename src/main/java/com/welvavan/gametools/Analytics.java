package com.welvavan.gametools;

import android.content.Context;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage statistics. Each tracked action is queued as an event (a StatEvents name and a label);
 * flush hands the queue to the statistics service on a worker thread, through DelayedCallTask.
 */
public class Analytics {

	private static Analytics instance = null;

	private Context context = null;
	/** events tracked and not yet processed */
	private final List<String[]> pending = new ArrayList<String[]>();
	/** processed events waiting to be sent */
	private final List<String[]> outgoing = new ArrayList<String[]>();

	public static synchronized Analytics getInstance() {
		if (instance == null) {
			instance = new Analytics();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		flush();
	}

	/** Sends the queued events one second later, on a worker thread. */
	public void flush() {
		new Thread(new DelayedCallTask(this)).start();
	}

	synchronized void processDelayedEvents() {
		outgoing.addAll(pending);
		pending.clear();
	}

	synchronized void sendDelayedEvents() {
		// Without a context nothing can be sent: the events wait for the next flush.
		if (context == null) {
			return;
		}
		for (String[] event : outgoing) {
			StatService.onEvent(context, event[0], event[1]);
		}
		outgoing.clear();
	}

	private synchronized void event(String name, String label) {
		pending.add(new String[] { name, label });
	}

	public void countSearch() { event(StatEvents.searchValue, "exact"); }

	public void onFuzzySearch() { event(StatEvents.searchValue, "fuzzy"); }

	public void onSpeedChanged() { event(StatEvents.timeSpeed, ""); }

	public void onBbAttack() { event(StatEvents.pluginBbAttack, ""); }

	public void onBbShenxiang() { event(StatEvents.pluginBbArtifact, ""); }

	public void reportFineShown() { event(StatEvents.resourceFine, ""); }

	public void reportCateShown() { event(StatEvents.resourceCate, ""); }

	public void trackNewTab() { event(StatEvents.resourceNew, ""); }

	public void trackRankTab() { event(StatEvents.resourceRank, ""); }

	public void trackTopicTab() { event(StatEvents.resourceTopic, ""); }

	public void trackHtml5GameClick() { event(StatEvents.bbsHtml5, ""); }

	public void trackTopicClick() { event(StatEvents.bbsOpenTopic, ""); }

	public void trackCategoryView(String categoryId) { event(StatEvents.bbsEnterClass, categoryId); }

	public void trackEmptyDetail() { event(StatEvents.errAppZero, "detail"); }

	public void trackInvalidRequest() { event(StatEvents.errAppZero, "request"); }

	public void trackGameSpecClick(long specId) { event(StatEvents.bootFloor, String.valueOf(specId)); }

	public void trackToolOpen(int source, int tool) { event(StatEvents.toolStart, source + "_" + tool); }

	public void trackPackOpen(int source, int flag) { event(StatEvents.bootTool, source + "_" + flag); }

	public void logMenuClick(String position) { event(StatEvents.bannerClick, position); }

	public void recordAppId(String appId) { event("download_click", appId); }

	public void recordDownload(String appId, int biz, String source, boolean browser) {
		event("download", appId + "_" + biz + "_" + source + (browser ? "_browser" : ""));
	}

	public void reportInstall(String gameId, String biz) { event("install", gameId + "_" + biz); }

	/** The download of a tracked game finished: its own event app_comp_<id> (StatEvents.appComp2300, ...). */
	public void reportDownloadComplete(String gameId) { event("app_comp_" + gameId, gameId); }
}
