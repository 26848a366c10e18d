/*
 * Sends a wish as a topic. sendWish checks the text and the login, then shows a two-button
 * confirmation whose confirm button gets a WishSendClickListener. submitWish dismisses that dialog
 * and posts a PublishTopicRequest whose category and tag come from the intent extras. A picked
 * screenshot is copied with PublishTopicActivity.copyToCache and uploaded, and showUploadUrl keeps
 * only the latest address. The send button is disabled while an upload or the post is under way.
 * onProgress closes the screen with RESULT_OK on code 1 and otherwise re-enables sending, as
 * onFailure does through resetSend.
 */
package com.welvavan.gametools.newui.bbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.net.request.post.ImageUpload;
import com.welvavan.gametools.api.net.request.post.PublishTopicRequest;
import com.welvavan.gametools.ui.MainActivity.BaseActivity;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.utils.StringUtils;
import com.noroot.gametools.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A wish (a request for a game or a patch): a short text and one screenshot, posted as a topic of
 * the wish board and tag of the extras "categoryId" and "tagId". Sending asks for a confirmation
 * first; the screenshot is uploaded as soon as it is picked, and sending waits for it.
 */
public class PublishTopicWishActivity extends BaseActivity implements ResponseListener {

	/**
	 * Compared in onActivityResult so only this screen's picker result starts an upload.
	 */
	private static final int REQUEST_IMAGE = 1;

	/** The screen the close button ends. */
	Activity hostActivity;
	/**
	 * Disabled while an upload or the post is under way, and enabled again on failure.
	 */
	View sendButton;

	private EditText wishEdit;
	private TextView imageText;
	/**
	 * Held as a field because submitWish and the cancel button both dismiss it; set in sendWish,
	 * so submitWish must only run after sendWish has shown it.
	 */
	private AlertDialog confirmDialog;
	/**
	 * Holds at most one address, because showUploadUrl clears it before adding.
	 */
	private final List<String> images = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_wish);
		// Points at this screen itself.
		hostActivity = this;
		wishEdit = (EditText) findViewById(R.id.et_wish);
		imageText = (TextView) findViewById(R.id.tv_image_url);
		sendButton = findViewById(R.id.btn_sendwish);
		WishClickListener clicks = new WishClickListener(this);
		sendButton.setOnClickListener(clicks);
		findViewById(R.id.iv_close).setOnClickListener(clicks);
		findViewById(R.id.btn_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
				pick.setType("image/*");
				startActivityForResult(pick, REQUEST_IMAGE);
			}
		});
	}

	/** Checks the wish and asks to confirm it. */
	void sendWish() {
		// Whitespace alone counts as no wish.
		if (wishEdit.getText().toString().trim().length() == 0) {
			ToastUtil.showToast(this, "请写下你的愿望");
			return;
		}
		if (!Session.getInstance().isUserValid()) {
			ToastUtil.startLogin(this);
			return;
		}
		// A new dialog is built on each attempt, replacing the field's earlier one.
		confirmDialog = new AlertDialog.Builder(this).create();
		View view = LayoutInflater.from(this).inflate(R.layout.include_dialog_two, null);
		((TextView) view.findViewById(R.id.tv_msg)).setText("确定发送这个愿望？");
		confirmDialog.setView(view, 0, 0, 0, 0);
		confirmDialog.show();
		view.findViewById(R.id.tv_confirm).setOnClickListener(new WishSendClickListener(this));
		view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
	}

	/** Posts the confirmed wish. */
	void submitWish() {
		confirmDialog.dismiss();
		// The text is read again at confirm time, so edits made while the dialog was open are
		// sent.
		String text = wishEdit.getText().toString().trim();
		sendButton.setEnabled(false);
		PublishTopicRequest request = new PublishTopicRequest();
		// Missing extras are sent as 0.
		request.setCategoryId(getIntent().getLongExtra("categoryId", 0));
		request.setTagId(getIntent().getLongExtra("tagId", 0));
		// The title is the text cut by StringUtils.truncate to 20; the detail carries the full
		// text.
		request.setTitle(StringUtils.truncate(text, 20));
		request.setDetail(text);
		request.setImages(images);
		request.setListener(this);
		request.execute();
	}

	/** After a failed upload or send: sending may be tried again. */
	void resetSend() {
		// Called from onFailure; the wish text and picture stay, so sending can simply be
		// repeated.
		sendButton.setEnabled(true);
		ToastUtil.showError(this, "发送失败，请重试");
	}

	static void showUploadUrl(PublishTopicWishActivity activity, String url) {
		// Replaces any earlier screenshot, and the address itself is shown as the confirmation.
		activity.images.clear();
		activity.images.add(url);
		activity.imageText.setText(url);
		activity.imageText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(ResponseData data) {
	}

	@Override
	public void onFailure(ResponseData data) {
		resetSend();
	}

	@Override
	public void onProgress(ResponseData data) {
		// A code of 1 is success: the screen closes with RESULT_OK.
		if (data.getCode() == 1) {
			ToastUtil.showSuccess(this, "愿望已发送");
			setResult(Activity.RESULT_OK);
			finish();
		} else {
			// The server refused: sending is allowed again and its message is shown, and the
			// screen stays open.
			sendButton.setEnabled(true);
			ToastUtil.showError(this, ErrorFormatter.format(data.getTotal(), data.getUrl()));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Canceled picks, other request codes and results without a URI are ignored.
		if (requestCode != REQUEST_IMAGE || resultCode != Activity.RESULT_OK || intent == null || intent.getData() == null) {
			return;
		}
		// Null means the picked picture could not be copied.
		File file = PublishTopicActivity.copyToCache(this, intent.getData());
		if (file == null) {
			ToastUtil.showError(this, "无法读取图片");
			return;
		}
		// Stays disabled until the upload listener reports, so the wish can't go out without its
		// screenshot.
		sendButton.setEnabled(false);
		ImageUpload upload = new ImageUpload();
		upload.setFilePath(file.getPath());
		upload.setListener(new WishUploadListener(this));
		upload.upload();
	}
}
