/*
 * Shows a paged, pull-to-refresh list of type-2 message history through a CreditAdapter and builds
 * a dialog from include_credit_send that holds a number radio group and a text field. The history
 * request and the CreditRequest both use this view as their listener, so onProgress and onFailure
 * handle responses from either and branch on the progress value: 0 carries a page, and 1 gets its
 * own toasts. Each page that arrives with code 1 updates the shared items list and the adapter,
 * then sets the tab title in mTabPageIndicator.
 */
package com.welvavan.gametools.ui.Profile;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.request.impl.CreditRequest;
import com.welvavan.gametools.api.request.impl.message.MessageHistoryRequest;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.service.NotificationHelper;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.gametools.ui.adapter.message.CreditAdapter;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.pulltorefresh.Mode;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class CreditSendView extends LinearLayout implements ResponseListener {

	PullToRefreshListView listView;
	CreditAdapter adapter;
	/**
	 * The adapter reads this same list; onProgress changes it and then calls notifyDataSetChanged
	 * so the rows match.
	 */
	ArrayList<Object> items = new ArrayList<Object>();
	Context context;

	private PagerSlidingTabStrip mTabPageIndicator;
	/**
	 * Passed to loader.setType in initList; it selects which history the request fetches.
	 */
	private final int tabType = 2;
	/**
	 * Index of this page's tab in the strip; it stays 0 unless setTabIdx is called before the
	 * first page arrives.
	 */
	private int tabIdx = 0;
	private String title;
	/**
	 * Counts pages received with code 1 and progress 0; setPageSelected starts a load only while
	 * this is still 0.
	 */
	private int loadCount = 0;
	private boolean pageSelected = false;
	private MessageHistoryRequest loader; // 消息请求器
	CreditRequest creditRequest = new CreditRequest();

	public CreditSendView(Context context, PagerSlidingTabStrip tabStrip, String tabTitle, boolean autoLoad) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.activity_message_history, this);
		this.context = context;
		mTabPageIndicator = tabStrip;
		title = tabTitle;
		initList(autoLoad);
	}

	private void initList(boolean autoLoad) {
		listView = (PullToRefreshListView) findViewById(R.id.listViewData);
		adapter = new CreditAdapter(getContext(), items);
		listView.setAdapter(adapter);
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new CreditLoadListener(this));
		listView.setOnItemClickListener(new TopicClickListener(this));

		loader = new MessageHistoryRequest();
		loader.setType(tabType);
		loader.setListener(this);
		// Set once here; the same configured CreditRequest instance is kept for the life of the
		// view.
		creditRequest.setCreditType(1);
		creditRequest.setHidden(false);
		creditRequest.setListener(this);
	}

	/**
	 * Always starts at offset "0" with 20 rows per page, so a pull from the end restarts the list
	 * as well. Each call also clears the app's message count, cancels every notification and
	 * broadcasts the clear-tip signal.
	 */
	final void loadData() {
		loader.setStart("0");
		loader.setPageSize(20);
		loader.execute();

		HTApplication.setMessageCount(null);
		NotificationHelper.getInstance().cancelAll();
		BroadcastHelper.sendClearTip();
	}

	/**
	 * The confirm and cancel handlers are attached after show(); the buttons already exist because
	 * the layout was inflated before the dialog was created.
	 */
	final void showCreditDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setInverseBackgroundForced(true);
		View coinDialogView = LayoutInflater.from(getContext()).inflate(R.layout.include_credit_send, null);
		final RadioGroup numGroup = (RadioGroup) coinDialogView.findViewById(R.id.num_radios);
		final EditText creditText = (EditText) coinDialogView.findViewById(R.id.content_text);
		numGroup.setOnCheckedChangeListener(new RadioGroupCheckListener(this));
		final AlertDialog dialog = builder.create();
		// Zero spacing on all four sides lets the inflated layout fill the dialog with no padding
		// added around it.
		dialog.setView(coinDialogView, 0, 0, 0, 0);
		dialog.show();
		(coinDialogView.findViewById(R.id.tv_cancel)).setOnClickListener(new DismissClickListener(this, dialog));
		(coinDialogView.findViewById(R.id.tv_confirm)).setOnClickListener(new ReportSubmitListener(this,
				coinDialogView, numGroup, creditText, dialog));
	}

	/**
	 * Executes the request with whatever start and page size it already holds, without resetting
	 * them.
	 */
	public void reload() {
		loader.execute();
	}

	public void refreshList() {
		listView.setRefreshing();
	}

	/**
	 * Empty because results are handled in onProgress.
	 */
	@Override
	public void onSuccess(ResponseData response) {
	}

	@Override
	public void onFailure(ResponseData response) {
		// The generic toast appears on every failure; the second toast is added only when the
		// failed response has progress 1.
		ToastUtil.showToast(getContext(), "访问错误");
		if (listView != null) {
			listView.onRefreshComplete();
		}
		
		if (response.getProgress() == 1) {
 			ToastUtil.showToast(getContext(), "赠送葫芦失败\n网络问题");
 		}
	}

	@Override
	public void onProgress(ResponseData response) {
		// Code 1 is the success path; any other code ends the refresh and shows the ErrorFormatter
		// message.
		if (response.getCode() == 1) {
			if (response.getProgress() == 0) {
				TableList tableList = (TableList) response.getData();
				// Example: after a pull from the start, the old 20 rows are cleared and the new
				// page replaces them; in any other mode the rows are kept and the new page is
				// appended, and the refresh is not ended here.
				if (listView.getCurrentMode() != Mode.PULL_FROM_START) {
				} else {
					items.clear();
					listView.onRefreshComplete();
				}
				// Tells the list whether another page can be pulled from the end.
				boolean hasMore = tableList.isHasMore();
				listView.setHasMore(hasMore);
				items.addAll(tableList);
				adapter.notifyDataSetChanged();

				// Since loadCount is at least 1 right after the increment, the title is reset on
				// every page.
				++loadCount;
				if (loadCount >= 1)
					mTabPageIndicator.setTabTitle(tabIdx, title);
			} else if (response.getProgress() == 1) {
				// Code 1 with progress 1 only shows the success toast; the list is not touched.
				ToastUtil.showSuccess(getContext(), "赠送成功");
			}
		} else {
			if (listView != null) {
				listView.onRefreshComplete();
			}
			// The message is built from the response's total and URL.
			ToastUtil.showToast(getContext(), ErrorFormatter.format(response.getTotal(), response.getUrl()));
		}
	}

	/**
	 * Example: with loadCount 0 and flag true, a refresh starts; with loadCount 2, nothing is
	 * loaded, so switching back to the tab does not fetch again.
	 */
	public void setPageSelected(boolean flag) {
		pageSelected = flag;
		if (loadCount < 1 && flag)
			listView.setRefreshing();
	}

	/**
	 * Must be set to this page's position before the first page arrives, otherwise the title goes
	 * to tab 0.
	 */
	public void setTabIdx(int idx) {
		tabIdx = idx;
	}
}
