/*
 * Moves one topic to another board through two requests that share this activity as listener.
 * onProgress tells them apart by getProgress(): 1 for the board list, 2 for the finished move. The
 * board list, minus the topic's current board, feeds a ListMenuDialog. MoveTopicChoiceListener and
 * MoveTopicConfirmListener carry the pick and the confirmation on from there.
 */
package com.welvavan.gametools.newui.bbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.http.request.category.ClassListRequest;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.request.post.MoveTopicRequest;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the topic of the extra "topic" to another board: the boards are loaded (request type 1),
 * one is picked from moveDialog and confirmed, then the move is sent (type 2). Answers RESULT_OK
 * once moved.
 */
public class MoveTopicActivity extends BaseFrameActivity {

	Long targetId;
	ListMenuDialog moveDialog;
	/**
	 * This one request object is used for the move; its listener is set in onCreate and its answer
	 * arrives as progress 2.
	 */
	MoveTopicRequest moveRequest = new MoveTopicRequest();
	TopicItem topic;
	TopicCategory category;

	private final List<ListItem> boards = new ArrayList<ListItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_move_topic);
		setHeaderTitle("移动帖子");
		msgLayout.setVisibility(View.GONE);
		dmLayout.setVisibility(View.GONE);

		// The "topic" extra is required; without it, getCategory on the next line throws.
		topic = (TopicItem) getIntent().getParcelableExtra("topic");
		category = topic.getCategory();
		((TextView) findViewById(R.id.title)).setText(topic.getTitle());
		((TextView) findViewById(R.id.tv_class)).setText("当前版块：" + category.getTitle());
		findViewById(R.id.btn_choose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showBoards();
			}
		});

		moveRequest.setListener(this);
		ClassListRequest classRequest = new ClassListRequest();
		// Type 1 asks for the board list, whose answer is matched by getProgress() == 1 in
		// onProgress.
		classRequest.setRequestType(1);
		classRequest.setListener(this);
		classRequest.execute();
	}

	private void showBoards() {
		// The list stays empty until the board answer arrives, or when the topic's own board was
		// the only one returned.
		if (boards.isEmpty()) {
			ToastUtil.showToast(this, "没有可移动到的版块");
			return;
		}
		// Each call builds a new dialog from the current list.
		moveDialog = new ListMenuDialog(this, "移动到");
		moveDialog.setItems(boards);
		moveDialog.show();
		moveDialog.setItemListener(new MoveTopicChoiceListener(this));
	}

	/** Asks before moving to the board picked in moveDialog (targetId). */
	void confirmMove(String label) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		View view = LayoutInflater.from(this).inflate(R.layout.include_dialog_two, null);
		((TextView) view.findViewById(R.id.tv_msg)).setText("确定将帖子移动到「" + label + "」？");
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		view.findViewById(R.id.tv_confirm).setOnClickListener(new MoveTopicConfirmListener(this, dialog));
		view.findViewById(R.id.tv_cancel).setOnClickListener(new MoveDialogDismissListener(this, dialog));
	}

	@Override
	public void onProgress(ResponseData data) {
		super.onProgress(data);
		if (data.getCode() != 1) {
			ToastUtil.showError(this, ErrorFormatter.format(data.getTotal(), data.getUrl()));
			return;
		}
		if (data.getProgress() == 1) {
			boards.clear();
			for (Object item : (TableList) data.getData()) {
				TopicCategory board = (TopicCategory) item;
				// Boards are compared by ID, and the topic's current board is left out as a
				// target.
				if (board.getCategoryID() != category.getCategoryID()) {
					boards.add(new ListItem(board.getCategoryID(), board.getTitle()));
				}
			}
			// The picker opens by itself as soon as the boards have loaded.
			showBoards();
		} else if (data.getProgress() == 2) {
			ToastUtil.showSuccess(this, "移动成功");
			// RESULT_OK is set before finish so the calling screen can tell that the topic moved.
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
}
