/*
 * Composes and sends a board post in one of three modes chosen in onCreate from the intent extras:
 * a reply when "postId" is nonzero, an edit when a "topic" is given, otherwise a new topic. Each
 * picked picture is copied into the cache directory and uploaded. The static hooks onUploadSuccess
 * and onUploadFailed then record its address or restore the submit button. submit checks the input
 * and sends either a CommentCreateRequest or a PublishTopicRequest with this activity as listener.
 * onProgress reports the outcome in a dialog, and onFailure only unlocks the button again.
 */
package com.welvavan.gametools.newui.bbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.TagInfo;
import com.welvavan.gametools.api.data.topic.CommentItem;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.request.post.CommentCreateRequest;
import com.welvavan.gametools.api.net.request.post.ImageUpload;
import com.welvavan.gametools.api.net.request.post.PublishTopicRequest;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.noroot.gametools.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a new topic in a board (extras "categoryId" and the board's "tags"), a reply to a topic
 * (extra "postId", and "comment" when it quotes a reply) or an edit of one's own topic (extra
 * "topic"). Pictures are uploaded as they are picked and sent as addresses. Answers RESULT_OK
 * once the server took it.
 */
public class PublishTopicActivity extends BaseFrameActivity {

	/**
	 * Matched in onActivityResult so that only results from this screen's image picker start an
	 * upload.
	 */
	private static final int REQUEST_IMAGE = 1;

	/** The tag picked for a new topic, 0 for none. */
	Long selectedId = 0L;
	TextView selectedLabel;
	View submitButton;
	EditText contentEdit;
	View counterLayout;
	TextView counterText;
	/**
	 * Server addresses of uploaded pictures, in the order they were added; an edit starts with the
	 * topic's existing ones, and either request sends the list as it stands.
	 */
	List<String> attachedImages = new ArrayList<String>();

	private EditText titleEdit;
	private TextView imagesText;
	private long categoryId;
	private long postId;
	private CommentItem comment;
	private TopicItem editedTopic;
	private ArrayList<TagInfo> tags;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_topic);
		msgLayout.setVisibility(View.GONE);
		dmLayout.setVisibility(View.GONE);

		Intent intent = getIntent();
		// Missing extras read as 0, so a postId of 0 is what marks "not a reply" everywhere below.
		categoryId = intent.getLongExtra("categoryId", 0);
		postId = intent.getLongExtra("postId", 0);
		comment = (CommentItem) intent.getSerializableExtra("comment");
		editedTopic = (TopicItem) intent.getParcelableExtra("topic");
		tags = (ArrayList<TagInfo>) intent.getSerializableExtra("tags");

		titleEdit = (EditText) findViewById(R.id.et_title);
		selectedLabel = (TextView) findViewById(R.id.tv_tag);
		contentEdit = (EditText) findViewById(R.id.et_content);
		counterLayout = findViewById(R.id.ly_counter);
		counterText = (TextView) findViewById(R.id.tv_counter);
		imagesText = (TextView) findViewById(R.id.tv_images);
		submitButton = findViewById(R.id.btn_submit);

		contentEdit.addTextChangedListener(new WordLimitWatcher(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
		findViewById(R.id.btn_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
				pick.setType("image/*");
				startActivityForResult(pick, REQUEST_IMAGE);
			}
		});

		View tagRow = findViewById(R.id.rly_tag);
		// postId is checked first, so an intent carrying both "postId" and "topic" opens as a
		// reply.
		if (postId != 0) {
			setHeaderTitle("回复");
			titleEdit.setVisibility(View.GONE);
			tagRow.setVisibility(View.GONE);
			if (comment != null) {
				contentEdit.setHint("回复 " + comment.getNick());
			}
		} else if (editedTopic != null) {
			setHeaderTitle("编辑帖子");
			tagRow.setVisibility(View.GONE);
			titleEdit.setText(editedTopic.getTitle());
			contentEdit.setText(editedTopic.getDetail());
			// The topic's existing pictures are kept, so saving an edit without picking new ones
			// still sends them.
			attachedImages.addAll(editedTopic.getImages());
			showImageCount();
		} else {
			setHeaderTitle("发表新帖");
			// With no tags the row is hidden and selectedId stays 0, which the request then sends
			// as "no tag".
			if (tags == null || tags.isEmpty()) {
				tagRow.setVisibility(View.GONE);
			} else {
				tagRow.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showTagPicker();
					}
				});
			}
		}
	}

	/**
	 * Only reached through the tag row's listener, which is set only when tags is non-null and
	 * non-empty; items are keyed by tag ID.
	 */
	private void showTagPicker() {
		List<ListItem> items = new ArrayList<ListItem>();
		for (TagInfo tag : tags) {
			items.add(new ListItem(tag.getID(), tag.getName()));
		}
		ListMenuDialog dialog = new ListMenuDialog(this, "选择标签");
		dialog.setItems(items);
		dialog.show();
		dialog.setItemListener(new PickerSelectCallback(this, dialog));
	}

	/**
	 * The counter row is only ever made visible here, never hidden again.
	 */
	private void showImageCount() {
		imagesText.setText("已添加" + attachedImages.size() + "张图片");
		imagesText.setVisibility(attachedImages.isEmpty() ? View.GONE : View.VISIBLE);
		if (!attachedImages.isEmpty()) {
			counterLayout.setVisibility(View.VISIBLE);
		}
	}

	/** A topic needs a title; anything needs text or a picture, and a login. */
	void submit() {
		String title = titleEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();
		// Only replies may go without a title; new topics and edits need one.
		if (postId == 0 && title.length() == 0) {
			ToastUtil.showToast(this, "标题不能为空");
			return;
		}
		// Whitespace-only text counts as empty after trim, but a post with a picture and no text
		// passes.
		if (content.length() == 0 && attachedImages.isEmpty()) {
			ToastUtil.showToast(this, "内容不能为空");
			return;
		}
		if (!Session.getInstance().isUserValid()) {
			ToastUtil.startLogin(this);
			return;
		}
		// Stays disabled until onProgress or onFailure, so a second tap can't post twice.
		submitButton.setEnabled(false);
		if (postId != 0) {
			CommentCreateRequest request = new CommentCreateRequest();
			request.setPostId(postId);
			// A commentId of 0 is a reply to the topic itself rather than to one of its replies.
			request.setCommentId(comment == null ? 0 : comment.getId());
			request.setDetail(content);
			request.setImages(attachedImages);
			request.setListener(this);
			request.execute();
		} else {
			PublishTopicRequest request = new PublishTopicRequest();
			// Example: a new topic in board 5 sends category 5 and post 0; an edit sends category
			// 0 and the edited topic's post ID.
			request.setCategoryId(editedTopic == null ? categoryId : 0);
			request.setPostId(editedTopic == null ? 0 : editedTopic.getPostID());
			// When editing the tag row is hidden, so this is always 0 then.
			request.setTagId(selectedId);
			request.setTitle(title);
			request.setDetail(content);
			request.setImages(attachedImages);
			request.setListener(this);
			request.execute();
		}
	}

	@Override
	public void onProgress(ResponseData data) {
		super.onProgress(data);
		submitButton.setEnabled(true);
		// A code of 1 is success; only then is RESULT_OK set, which makes the topic screen reload.
		boolean done = data.getCode() == 1;
		if (done) {
			setResult(Activity.RESULT_OK);
		}
		// Not cancelable, so it goes away only through its confirm button, whose listener depends
		// on the outcome.
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCancelable(false);
		View view = LayoutInflater.from(this).inflate(R.layout.include_dialog_one, null);
		((TextView) view.findViewById(R.id.tv_msg)).setText(done ? (postId != 0 ? "回复成功" : "发表成功")
				: ErrorFormatter.format(data.getTotal(), data.getUrl()));
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		View confirm = view.findViewById(R.id.tv_confirm);
		if (done) {
			confirm.setOnClickListener(new DialogDismissFinishListener(this, dialog, true));
		} else {
			confirm.setOnClickListener(new DialogDismissListener(this, dialog));
		}
	}

	@Override
	public void onFailure(ResponseData data) {
		super.onFailure(data);
		// Unlocks the button so the user can try again; the typed text stays.
		submitButton.setEnabled(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Canceled picks, other request codes and results without a URI are ignored.
		if (requestCode != REQUEST_IMAGE || resultCode != Activity.RESULT_OK || intent == null || intent.getData() == null) {
			return;
		}
		// The upload takes a file path, so the content URI is first copied to a real file.
		File file = copyToCache(this, intent.getData());
		if (file == null) {
			ToastUtil.showError(this, "无法读取图片");
			return;
		}
		// Disabled while uploading so a post can't be sent before its picture's address has
		// arrived.
		submitButton.setEnabled(false);
		ImageUpload upload = new ImageUpload();
		upload.setFilePath(file.getPath());
		upload.setListener(new UploadListener(this));
		upload.upload();
	}

	/** The picked picture as a file the upload can send, or null when it can't be read. */
	static File copyToCache(Context context, Uri uri) {
		// A fresh file in the app's cache directory, named by the current time in milliseconds.
		File file = new File(context.getCacheDir(), "topic_image_" + System.currentTimeMillis());
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				// Copies until read returns -1 at the end of the stream; if the resolver gave no
				// stream, the loop doesn't run and the empty file is still returned.
				for (int n; in != null && (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				if (in != null) {
					in.close();
				}
			}
			return file;
		} catch (Exception e) {
			return null;
		}
	}

	static void onUploadSuccess(PublishTopicActivity activity, String url) {
		// Appends, so several pictures can be added to one post.
		activity.attachedImages.add(url);
		activity.showImageCount();
	}

	static void onUploadFailed(PublishTopicActivity activity) {
		ToastUtil.showError(activity, "图片上传失败");
		// Unlocks submit so the post can still be sent without this picture.
		activity.submitButton.setEnabled(true);
	}
}
