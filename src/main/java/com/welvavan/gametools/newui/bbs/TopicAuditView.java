/*
 * Moderation panel that shows one topic at a time and lets the user skip, pass or deny it. Both
 * requests report back to this view. auditRequest fetches a topic, and actionRequest sends result
 * 1 for pass or 2 for deny. onProgress fills the views, or, after progress 2, clears them and
 * fetches again. postId holds the topic on screen, 0 when none. The buttons are turned off in
 * onSuccess and back on in onProgress and onFailure.
 */
package com.welvavan.gametools.newui.bbs;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvavan.utils.ClipboardHelper;
import com.welvavan.utils.DisplayUtil;
import com.welvavan.utils.StringUtils;
import com.welvavan.utils.TimeUtils;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.net.request.post.AuditTopicRequest;
import com.welvavan.gametools.api.net.request.post.NextAuditTopicRequest;
import com.welvavan.gametools.widget.DownUrlDialogs;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.EmojiTextView;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.welvavan.widget.photowall.PhotoWallItem;
import com.welvavan.widget.photowall.PhotoWall;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

// 包含 incldue_auidt_topic.xml
public class TopicAuditView extends LinearLayout implements View.OnClickListener, ResponseListener {

	// From include_auidt_topic.xml
	private Button jumpButton;
	private Button passButton;
	private Button denyButton;

	private RelativeLayout popoLayout;
	private EmojiTextView titleView;
	private RelativeLayout classLayout;
	private TextView classNameView;
	private TextView publishTimeView;
	private ImageView imageView;

	private EmojiTextView contentView;
	private PhotoWall photoWall;

	/**
	 * Each request is built once and run again with new parameters, so any setter not called again
	 * keeps its previous value.
	 */
	private NextAuditTopicRequest auditRequest = new NextAuditTopicRequest();
	private AuditTopicRequest actionRequest = new AuditTopicRequest();
	/**
	 * Post id of the topic on screen. 0 means none, and then pass and deny only fetch again
	 * instead of sending a result.
	 */
	private long postId = 0;
	
	private final int viewType = 1;

	@Override
	public void onSuccess(ResponseData data) {
		disableButtons();
	}

	/**
	 * The buttons come back so the user can retry, and the error toast is hidden after one second.
	 */
	@Override
	public void onFailure(ResponseData data) {
		
		enableButtons();
		showToastDelayed("访问错误", 1000);
	}

	private Toast toast;
	private Context context; 
	public TopicAuditView(Context context) {
		super(context);
		
		// Inflation must come before initViews, which looks up every child by id and starts the
		// first fetch.
		LayoutInflater.from(context).inflate(R.layout.include_auidt_topic, this);
		this.context = context;
		
		initViews();
	}

	/**
	 * 根据图片数量设置图片列数
	 * 
	 * @param photoWall
	 * @param imgAmount
	 */
	private void setPhotoColumns(PhotoWall photoWall, int imgAmount) {
		// NOTE设置图片墙显示区域宽度和列数
		int screenWidth = (DisplayUtil.getScreenWidth(photoWall.getContext()) / 4);
		// Each column is a quarter of the screen wide. Fewer than 4 images get one column each, 4
		// images get a two-by-two grid, and more get 3 columns. For example, a 1080 px screen
		// gives 270 px columns, so 4 images make a 540 px wall and 7 make an 810 px wall.
		if (imgAmount < 4) {
			photoWall.getLayoutParams().width = screenWidth * imgAmount;
			photoWall.setMaxPhotoNum(imgAmount);
			photoWall.setNumColumns(imgAmount);
		} else if (imgAmount == 4) {

			photoWall.getLayoutParams().width = screenWidth * 2;
			photoWall.setMaxPhotoNum(imgAmount);
			photoWall.setNumColumns(2);
		} else {
			photoWall.getLayoutParams().width = screenWidth * 3;
			photoWall.setMaxPhotoNum(imgAmount);
			photoWall.setNumColumns(3);
		}
	}

	/**
	 * With images, the wall drops old photos, sizes the grid and adds one item per URL in order;
	 * with an empty list it is only hidden. A null list throws.
	 */
	private void bindPhotos(PhotoWall photoWall, List<String> images) {
		photoWall.setReadOnly(true);
		if (images.size() > 0) {
			photoWall.clearPhotos();
			photoWall.setVisibility(View.VISIBLE);

			setPhotoColumns(photoWall, images.size());
			for (String x : images) {
				PhotoWallItem photoInfo = new PhotoWallItem();
				photoInfo.setUrl(x);
				photoWall.addPhoto(photoInfo);
			}
		}
		else
			photoWall.setVisibility(View.GONE);
	}

	/**
	 * Handler() binds to the Looper of the thread that builds this view, and the delayed cancels
	 * run on that Looper.
	 */
	private Handler handler = new AuditMessageHandler(this);

	/**
	 * Shows the text now and posts message 1, so AuditMessageHandler cancels the shared toast
	 * after millis.
	 */
	private void showToastDelayed(String message, long millis) {
		showToast(message);
		Message msg = handler.obtainMessage(1);
		handler.sendMessageDelayed(msg, millis);
	}

	private void initViews() {
		// Starts the first fetch with post id 0 while still in the constructor; the topic arrives
		// through onProgress.
		auditRequest.setRequestType(1);
		auditRequest.setPostId(0);
		auditRequest.setListener(this);
		auditRequest.execute();

		actionRequest.setRequestType(2);
		actionRequest.setListener(this);

		jumpButton = (Button) findViewById(R.id.btn_jump);
		jumpButton.setOnClickListener(this);
		passButton = (Button) findViewById(R.id.btn_pass);
		passButton.setOnClickListener(this);
		denyButton = (Button) findViewById(R.id.btn_deny);
		denyButton.setOnClickListener(this);

		popoLayout = (RelativeLayout) findViewById(R.id.rly_popo);
		titleView = (EmojiTextView) findViewById(R.id.title);
		classLayout = (RelativeLayout) findViewById(R.id.rly_class);

		classNameView = (TextView) findViewById(R.id.tv_class);
		
		publishTimeView = (TextView) findViewById(R.id.publish_time);
		imageView = (ImageView) findViewById(R.id.iv_tu);
		contentView = (EmojiTextView) findViewById(R.id.content);
		photoWall = (PhotoWall) findViewById(R.id.photoWall);

		popoLayout.setOnClickListener(this);
	}

	/**
	 * The class label and the time become INVISIBLE and keep their space, while the image icon and
	 * the photo wall become GONE.
	 */
	private void resetViews() {
		titleView.setText("");
		classLayout.setVisibility(View.INVISIBLE);
		publishTimeView.setVisibility(View.INVISIBLE);
		imageView.setVisibility(View.GONE);
		contentView.setText("");
		photoWall.setVisibility(View.GONE);
	}

	/**
	 * Lists the URLs found in the shown text and does nothing if the text is empty or has no URL.
	 * ShareResultListener copies the one picked.
	 */
	final void showUrlChooser() {
		String text = contentView.getText().toString();
		if (text == null || text.length() == 0)
			return;
		final ArrayList<String> urls = StringUtils.extractUrls(text);
		if (!urls.isEmpty()) {
			this.shareDialog =
					DownUrlDialogs.createUrlDialog(this.getContext(), urls);
			this.shareDialog
					.show();
			this.shareDialog
					.setItemListener(new ShareResultListener(this));
		}
	}
	
	final void copyContent() {
		String text = contentView.getText().toString();
		if (text == null || text.length() == 0)
			return;
		ClipboardHelper.copy(text);
	}

	/**
	 * Set when their dialogs open, and read by the listeners to dismiss them.
	 */
	ListMenuDialog actionMenu = null;
	ListMenuDialog shareDialog = null;

	/**
	 * topic.getImages() must not be null, since setTopicTitle and bindPhotos both call size on it.
	 */
	private void setTopic(TopicItem topic) {
		setTopicTitle(topic);
		contentView.setText(topic.getDetail());
		List<String> images = topic.getImages();
		bindPhotos(photoWall, images);
	}

	private void setTopicTitle(TopicItem topic) {
		titleView.setText(topic.getTitle());
		// With no category, the class label keeps its earlier visibility; resetViews makes it
		// INVISIBLE before a fetch.
		if (topic.getCategory() != null) {
			classLayout = (RelativeLayout) findViewById(R.id.rly_class);
			classLayout.setVisibility(View.VISIBLE);
			classNameView = (TextView) findViewById(R.id.tv_class);
			classNameView.setText(topic.getCategory().getTitle());
		}

		publishTimeView.setText("发帖时间：" + TimeUtils.formatDateTime(topic.getCreateTime()));
		publishTimeView.setVisibility(View.VISIBLE);

		if (topic.getImages().size() > 0) {
			imageView.setVisibility(View.VISIBLE);
		}
		else
			imageView.setVisibility(View.GONE);
	}

	public void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}
	
	
	/**
	 * One Toast is reused, so a new message replaces the shown text instead of queueing a second
	 * toast.
	 */
	public void showToast(String message) {
		if (toast == null) {
			toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		
		else {
			toast.setText(message);
		}
		
		toast.show();
	}

	public void disableButtons() {
		jumpButton.setEnabled(false);
		passButton.setEnabled(false);
		denyButton.setEnabled(false);
		jumpButton.setClickable(false);
		passButton.setClickable(false);
		denyButton.setClickable(false);
	}
	
	public void enableButtons() {
		jumpButton.setEnabled(true);
		passButton.setEnabled(true);
		 denyButton.setEnabled(true);
		jumpButton.setClickable(true);
		 passButton.setClickable(true);
		 denyButton.setClickable(true);
	}

	/**
	 * With code 1, progress 1 carries the next topic, or null when none is left. Progress 2 shows
	 * the success toast, clears the view and fetches with post id 0. Any other code shows an error
	 * built from total and url.
	 */
	@Override
	public void onProgress(ResponseData data) {
		enableButtons();
		
		if (data.getCode() == 1) {

			if (data.getProgress() == 1) {
				TopicItem topic = (TopicItem) data.getData();
				if (topic != null) {
					postId = topic.getPostID();
					setTopic(topic);
				} else {
					// With postId 0, pass and deny fetch again instead of sending a result.
					postId = 0;
					showToastDelayed("没有需要待审核的帖子了", 2000);
				}
			} else if (data.getProgress() == 2) {
				showToastDelayed("审核成功", 1000);
				resetViews();

				postId = 0;
				auditRequest.setPostId(postId);
				auditRequest.execute();
			}
		}

		else {
			String message = ErrorFormatter.format(data.getTotal(), data.getUrl());
			ToastUtil.showError(this.getContext(), message);
		}

	}

	@Override
	public void onClick(View v) {
		// Jump fetches with the current postId. Pass and deny send result 1 or 2 for postId, or
		// act like jump when postId is 0.
		switch (v.getId()) {
		case R.id.rly_popo:
			// A new menu is built on each tap and stored in the field, so ActionMenuListener can
			// dismiss it.
			actionMenu = DownUrlDialogs.createTopicMenuDialog(this.getContext());
			actionMenu.show();
			actionMenu
					.setItemListener(new ActionMenuListener(this));
			break;

		case R.id.btn_jump:
			resetViews();
			auditRequest.setPostId(postId);
			auditRequest.execute();
			break;

		case R.id.btn_pass:
			if (postId != 0) {
				actionRequest.setPostId(postId);
				actionRequest.setAuditResult(1);
				actionRequest.execute();
			} else {
				resetViews();
				auditRequest.setPostId(postId);
				auditRequest.execute();
			}
			break;

		case R.id.btn_deny:
			if (postId != 0) {
				actionRequest.setPostId(postId);
				actionRequest.setAuditResult(2);
				actionRequest.execute();
			} else {
				resetViews();
				auditRequest.setPostId(postId);
				auditRequest.execute();
			}
			break;
		}
	}
}
