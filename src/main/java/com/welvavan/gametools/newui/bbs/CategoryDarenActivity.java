/*
 * Shows one board's expert ranking. onCreate binds a DarenAdapter to the items list and starts
 * DarenListRequest with this activity as listener. onProgress then fills the list or opens a
 * dialog whose confirm button is handled by DialogFinishListener.
 */
package com.welvavan.gametools.newui.bbs;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.http.request.category.DarenListRequest;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.gametools.ui.adapter.category.DarenAdapter;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.noroot.gametools.R;

import java.util.ArrayList;

/**
 * A board's experts (达人榜) by rank, for the board of the extra "categoryId". With none, or when
 * the list can't be had, a message closes the screen.
 */
public class CategoryDarenActivity extends BaseFrameActivity {

	/**
	 * The adapter holds this same list, so it is refilled in place and then announced with
	 * notifyDataSetChanged.
	 */
	private final ArrayList<Object> items = new ArrayList<Object>();
	private DarenAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_daren);
		setHeaderTitle("达人榜");
		msgLayout.setVisibility(View.GONE);
		dmLayout.setVisibility(View.GONE);

		adapter = new DarenAdapter(this, items);
		((ListView) findViewById(R.id.listViewData)).setAdapter(adapter);

		DarenListRequest request = new DarenListRequest();
		// A missing "categoryId" extra gives 0, which is sent as is.
		request.setCategoryId(getIntent().getLongExtra("categoryId", 0));
		request.setListener(this);
		request.execute();
	}

	@Override
	public void onProgress(ResponseData data) {
		super.onProgress(data);
		// Only code 1 counts as success; any other code builds the message from the response's
		// total and URL.
		if (data.getCode() != 1) {
			showClosingMessage(ErrorFormatter.format(data.getTotal(), data.getUrl()));
			return;
		}
		TableList list = (TableList) data.getData();
		if (list.isEmpty()) {
			showClosingMessage("本版块还没有达人");
			return;
		}
		items.clear();
		items.addAll(list);
		adapter.notifyDataSetChanged();
	}

	private void showClosingMessage(String message) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		// A non-cancellable dialog cannot be dismissed with back, so the confirm button is the
		// only way out.
		dialog.setCancelable(false);
		View view = LayoutInflater.from(this).inflate(R.layout.include_dialog_one, null);
		((TextView) view.findViewById(R.id.tv_msg)).setText(message);
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		// The dialog is passed along so its click listener can act on it together with this
		// activity.
		view.findViewById(R.id.tv_confirm).setOnClickListener(new DialogFinishListener(this, dialog));
	}
}
