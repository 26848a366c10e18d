/*
 * Shows a topic as a list header above one page of its replies. TopicDetailLoader fetches a page,
 * and renderDetail draws it from detailData and the loader's topic. The page buttons and the page
 * chooser go through changePage, which sets the loader's page and calls refresh. The long-press
 * and onReply menus act on selectedComment, or on the topic when it is null. The action requests
 * are created once, tagged in onCreate with a TYPE_ constant that comes back as data.getProgress()
 * in onProgress. There a successful change sets RESULT_OK and posts a message to refreshHandler. A
 * child screen answering RESULT_OK makes the list reload at the last page through showLastPage.
 */
package com.welvavan.gametools.newui.bbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvavan.gametools.api.data.PageList;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.topic.CommentItem;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.data.topic.TopicReply;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.request.post.ReportRequest;
import com.welvavan.gametools.api.net.request.post.SendHuluRequest;
import com.welvavan.gametools.api.net.request.post.TopicDetailLoader;
import com.welvavan.gametools.api.post.PostActionRequest;
import com.welvavan.gametools.api.post.UnlockPostRequest;
import com.welvavan.gametools.helper.UserHelper;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.gametools.ui.adapter.ReplyListener;
import com.welvavan.gametools.ui.adapter.TopicDetailAdapter;
import com.welvavan.gametools.utils.ReportType;
import com.welvavan.gametools.widget.DownUrlDialogs;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.widget.TopicAction;
import com.welvavan.utils.ClipboardHelper;
import com.welvavan.utils.StringUtils;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic and its replies, one page at a time. Started with the extra "topic" (TopicItem).
 * Tapping the topic or a reply opens its action menu (reply, copy, links, hulu, report and the
 * moderator's move, lock, delete); the moderator actions answer through onProgress with the
 * request types below.
 */
public class TopicDetailActivity extends BaseFrameActivity implements ReplyListener {

	/**
	 * These values are set as each request's type and come back as data.getProgress() in
	 * onProgress, so they must stay distinct.
	 */
	private static final int TYPE_REMOVE_TOPIC = 3;
	private static final int TYPE_LOCK_TOPIC = 4;
	private static final int TYPE_UNLOCK_TOPIC = 5;
	private static final int TYPE_REMOVE_COMMENT = 6;
	private static final int TYPE_REPORT = 7;
	private static final int TYPE_SEND_HULU = 8;
	/**
	 * Used to open PublishTopicActivity; onActivityResult does not check it, so any child
	 * answering RESULT_OK triggers a reload.
	 */
	private static final int REQUEST_CHILD = 1;

	/**
	 * Starts as the intent's topic and is replaced by the loader's after each successful load.
	 */
	TopicItem topic;
	/** The reply whose menu is open; null while the topic's own menu is. */
	CommentItem selectedComment;

	/**
	 * Shared by the long-press menu, the page chooser and the onReply menu, so it always holds the
	 * latest one opened.
	 */
	ListMenuDialog actionDialog;
	ListMenuDialog replyDialog;
	ListMenuDialog reportDialog;

	/**
	 * The last page that was shown; null until the first successful load.
	 */
	PageList pageInfo;
	/**
	 * The loader's latest result; renderDetail treats null as a failed load.
	 */
	PageList detailData;
	/** Set after a reply is sent: once loaded, move on to the last page if there are more pages. */
	boolean showLastPage;
	TopicDetailLoader detailLoader = new TopicDetailLoader();

	/**
	 * Each request object is created once and reused for every action of its kind.
	 */
	ReportRequest reportBuilder = new ReportRequest();
	SendHuluRequest reportDraft = new SendHuluRequest();
	UnlockPostRequest unlockTopicRequest = new UnlockPostRequest();
	PostActionRequest removeTopicRequest = new PostActionRequest("post/remove");
	PostActionRequest lockTopicRequest = new PostActionRequest("post/lock");
	PostActionRequest removeCommentRequest = new PostActionRequest("comment/remove");

	private TopicDetailAdapter adapter;
	private TopicHeaderView headerView;
	private TextView pageText;
	private RefreshHandler refreshHandler;

	public Context getContext() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_detail);
		setHeaderTitle("帖子详情");
		msgLayout.setVisibility(View.GONE);
		dmLayout.setVisibility(View.GONE);

		// onCreate reads the post ID from this right away, so the extra must be present.
		topic = (TopicItem) getIntent().getParcelableExtra("topic");

		ListView listView = (ListView) findViewById(R.id.listViewData);
		headerView = new TopicHeaderView(this);
		headerView.setTopicDetail(topic);
		listView.addHeaderView(headerView);
		adapter = new TopicDetailAdapter(this);
		adapter.setListener(this);
		listView.setAdapter(adapter);
		// A long press offers copying the text or its links: the topic's, or a reply's.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				// Returning false leaves rows of any other type to default handling.
				if (!(item instanceof TopicItem) && !(item instanceof TopicReply)) {
					return false;
				}
				actionDialog = DownUrlDialogs.createTopicMenuDialog(TopicDetailActivity.this);
				actionDialog.show();
				if (item instanceof TopicReply) {
					TopicReply reply = (TopicReply) item;
					// The pressed reply becomes the target of the menu's later actions.
					selectedComment = new CommentItem(reply.getCommentID(), reply.getDetail(),
							reply.getUserInfo().getNick(), reply.getState());
					actionDialog.setItemListener(new TopicActionMenuToggleListener(TopicDetailActivity.this));
				} else {
					actionDialog.setItemListener(new TopicActionMenuListener(TopicDetailActivity.this));
				}
				return true;
			}
		});

		pageText = (TextView) findViewById(R.id.tv_page);
		pageText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPageChooser();
			}
		});
		findViewById(R.id.btn_prev).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before the first load there is no pageInfo, so page 1 is asked for; otherwise it
				// is the current page minus or plus one, and changePage rejects anything out of
				// range.
				changePage(TopicDetailActivity.this, pageInfo == null ? 1 : pageInfo.getCurrPage() - 1, pageInfo);
			}
		});
		findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePage(TopicDetailActivity.this, pageInfo == null ? 1 : pageInfo.getCurrPage() + 1, pageInfo);
			}
		});
		findViewById(R.id.btn_reply).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startComment(TopicDetailActivity.this, null);
			}
		});

		// Every request gets its type and this activity as listener once, before any menu can send
		// one.
		refreshHandler = new RefreshHandler(this);
		removeTopicRequest.setRequestType(TYPE_REMOVE_TOPIC);
		removeTopicRequest.setListener(this);
		lockTopicRequest.setRequestType(TYPE_LOCK_TOPIC);
		lockTopicRequest.setListener(this);
		removeCommentRequest.setRequestType(TYPE_REMOVE_COMMENT);
		removeCommentRequest.setListener(this);
		unlockTopicRequest.setRequestType(TYPE_UNLOCK_TOPIC);
		unlockTopicRequest.setListener(this);
		reportBuilder.setRequestType(TYPE_REPORT);
		reportBuilder.setListener(this);
		reportDraft.setRequestType(TYPE_SEND_HULU);
		reportDraft.setListener(this);

		// The first load always asks for page 1 of this topic.
		detailLoader.setPostId(topic.getPostID());
		detailLoader.setPage(1);
		detailLoader.setListener(new TopicRefreshListener(this));
		refresh();
	}

	public void showProgress(String text) {
		setProgressText(text);
		setLoadingVisible(true);
	}

	/** Loads the current page again. */
	void refresh() {
		// The loading view stays up until renderDetail hides it.
		showProgress("加载中...");
		detailLoader.execute();
	}

	/** Shows the page the loader brought; a failed load keeps the screen and says so. */
	void renderDetail() {
		setLoadingVisible(false);
		// Read and cleared first, so the flag applies to one load only, even when that load fails.
		boolean toLast = showLastPage;
		showLastPage = false;
		if (detailData == null) {
			ToastUtil.showError(this, "帖子加载失败");
			return;
		}
		pageInfo = detailData;
		// Example: a reply is sent while there are 3 pages and page 3 is requested; if the reply
		// starts a 4th page, the result says 3 of 4, so page 4 is loaded, and with the flag now
		// cleared that load is drawn.
		if (toLast && pageInfo.getCurrPage() < pageInfo.getTotalPage()) {
			detailLoader.setPage(pageInfo.getTotalPage());
			refresh();
			return;
		}
		topic = detailLoader.getTopic();
		headerView.setTopicDetail(topic);
		adapter.setCategory(topic.getCategory());
		// Expanded-row state belongs to the old rows, so it is reset before the items are
		// replaced.
		adapter.clearExpandedState();
		adapter.getItems().clear();
		adapter.getItems().addAll(detailData);
		adapter.notifyDataSetChanged();
		// The total shown is at least 1, so a result with 0 pages reads "1/1页".
		pageText.setText(pageInfo.getCurrPage() + "/" + Math.max(1, pageInfo.getTotalPage()) + "页");
	}

	/** Pages outside 1..totalPage are ignored. */
	static void changePage(TopicDetailActivity activity, Integer page, PageList pageInfo) {
		int total = pageInfo == null ? 1 : Math.max(1, pageInfo.getTotalPage());
		if (page == null || page < 1 || page > total) {
			ToastUtil.showToast(activity, page != null && page < 1 ? "已经是第一页了" : "已经是最后一页了");
			return;
		}
		activity.detailLoader.setPage(page);
		activity.refresh();
	}

	private void showPageChooser() {
		// Nothing to choose from before the first successful load.
		if (pageInfo == null) {
			return;
		}
		List<ListItem> items = new ArrayList<ListItem>();
		// Items are keyed by page number, from 1 to the total (at least 1).
		for (int i = 1; i <= Math.max(1, pageInfo.getTotalPage()); i++) {
			items.add(new ListItem(Integer.valueOf(i), "第" + i + "页"));
		}
		actionDialog = new ListMenuDialog(this, "跳转到");
		actionDialog.setItems(items);
		actionDialog.show();
		actionDialog.setItemListener(new PageChoiceCallback(this));
	}

	/** The topic row asks with isParent true, a reply row with its reply. */
	@Override
	public void onReply(boolean isParent, TopicReply reply) {
		// A menu opened for the topic clears any earlier reply selection so its actions go to the
		// topic.
		selectedComment = isParent ? null : new CommentItem(reply.getCommentID(), reply.getDetail(),
				reply.getUserInfo().getNick(), reply.getState());
		// Any nonzero role counts as a moderator, as does a user UserHelper finds among the
		// board's moderators; with no board only the role counts.
		boolean moderator = Session.getInstance().getRole() != 0 || (topic.getCategory() != null
				&& UserHelper.isModerator(Session.getInstance().getUserId(), topic.getCategory().getModerator()));
		List<ListItem> items = new ArrayList<ListItem>();
		if (isParent) {
			items.add(new ListItem(TopicAction.COMMENT, "回复帖子"));
		} else {
			items.add(new ListItem(TopicAction.REPLY, "回复该楼"));
		}
		items.add(new ListItem(TopicAction.COPY_TEXT, "复制文字"));
		items.add(new ListItem(TopicAction.GET_URL, "提取链接"));
		items.add(new ListItem(TopicAction.SEND_HULU, "送葫芦"));
		if (isParent) {
			items.add(new ListItem(TopicAction.SHAREWIXIN, "分享到微信"));
			items.add(new ListItem(TopicAction.REPORT_TOPIC, "举报"));
			// Editing is offered only when the logged-in user's ID equals the author's.
			if (Session.getInstance().getUserId() == topic.getUserInfo().getUserID()) {
				items.add(new ListItem(TopicAction.EDITTOPIC, "编辑帖子"));
			}
			if (moderator) {
				items.add(new ListItem(TopicAction.MOVETOPIC, "移动帖子"));
				// Only the action opposite to the current lock state is offered.
				if (topic.isLocked()) {
					items.add(new ListItem(TopicAction.UNLOCK_TOPIC, "解锁帖子"));
				} else {
					items.add(new ListItem(TopicAction.LOCK_TOPIC, "锁定帖子"));
				}
				items.add(new ListItem(TopicAction.REMOVE_TOPIC, "删除帖子"));
			}
		} else {
			items.add(new ListItem(TopicAction.REPORT_COMMENT, "举报"));
			if (moderator) {
				items.add(new ListItem(TopicAction.REMOVE_COMMENT, "删除回复"));
			}
		}
		// The menu title is "帖子" for the topic, or the reply's floor number, e.g. "12楼".
		actionDialog = new ListMenuDialog(this, isParent ? "帖子" : reply.getFloor() + "楼");
		actionDialog.setItems(items);
		actionDialog.show();
		actionDialog.setItemListener(new TopicMenuActionCallback(this));
	}

	/** Replying needs a login and an unlocked topic; the reply screen answers RESULT_OK once sent. */
	static void startComment(TopicDetailActivity activity, CommentItem comment) {
		if (!Session.getInstance().isUserValid()) {
			ToastUtil.startLogin(activity);
			return;
		}
		// A locked topic takes no replies, so the reply screen isn't opened.
		if (activity.topic.isLocked()) {
			ToastUtil.showToast(activity, "帖子已锁定，不能回复");
			return;
		}
		Intent intent = new Intent(activity, PublishTopicActivity.class);
		intent.putExtra("postId", activity.topic.getPostID());
		if (comment != null) {
			intent.putExtra("comment", comment);
		}
		// A RESULT_OK from the reply screen comes back to onActivityResult, which reloads at the
		// last page.
		activity.startActivityForResult(intent, REQUEST_CHILD);
	}

	/** Asks before a delete or lock; the confirm button sends it. */
	static void runAction(TopicDetailActivity activity, TopicAction action) {
		String message;
		// Every action other than removing or locking the topic gets the delete-reply wording.
		switch (action) {
		case REMOVE_TOPIC:
			message = "确定删除该帖子？";
			break;
		case LOCK_TOPIC:
			message = "确定锁定该帖子？锁定后不能再回复。";
			break;
		default:
			message = "确定删除该回复？";
			break;
		}
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		View view = LayoutInflater.from(activity).inflate(R.layout.include_dialog_two, null);
		((TextView) view.findViewById(R.id.tv_msg)).setText(message);
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		// Only the confirm button's listener gets the action; the cancel listener just gets the
		// dialog.
		view.findViewById(R.id.tv_confirm).setOnClickListener(new TopicMenuDismissListener(activity, dialog, action));
		view.findViewById(R.id.tv_cancel).setOnClickListener(new TopicDetailDismissListener(activity, dialog));
	}

	/** Reporting needs a login; the reason is picked from the report menu. */
	static void showReportDialog(TopicDetailActivity activity, TopicItem topic, CommentItem comment) {
		if (!Session.getInstance().isUserValid()) {
			ToastUtil.startLogin(activity);
			return;
		}
		List<ListItem> items = new ArrayList<ListItem>();
		items.add(new ListItem(ReportType.AD, "广告"));
		items.add(new ListItem(ReportType.EROTIC, "色情"));
		items.add(new ListItem(ReportType.NULLED, "无意义灌水"));
		items.add(new ListItem(ReportType.INSULT, "人身攻击"));
		activity.reportDialog = new ListMenuDialog(activity, "举报理由");
		activity.reportDialog.setItems(items);
		activity.reportDialog.show();
		// A null comment means the report is about the topic itself.
		if (comment == null) {
			activity.reportDialog.setItemListener(new ReportTopicCallback(activity, topic));
		} else {
			activity.reportDialog.setItemListener(new ReportCommentCallback(activity, comment));
		}
	}

	/** Lists the links found in the text; picking one copies it. */
	static void showUrl(TopicDetailActivity activity, String text) {
		// Null text is searched as empty, which ends in the "no links" toast.
		ArrayList<String> urls = StringUtils.extractUrls(text == null ? "" : text);
		if (urls.isEmpty()) {
			ToastUtil.showToast(activity, "没有找到链接");
			return;
		}
		activity.replyDialog = DownUrlDialogs.createUrlDialog(activity, urls);
		activity.replyDialog.show();
		activity.replyDialog.setItemListener(new TextSubmitListener(activity));
	}

	/** forComment: the selected reply's text, else the topic's. */
	void copyText(boolean forComment) {
		// Falls back to the topic's text when no reply is selected, even if forComment is true.
		String text = forComment && selectedComment != null ? selectedComment.getText() : topic.getDetail();
		ClipboardHelper.copy(text);
		ToastUtil.showCopiedText(this, StringUtils.truncate(text, 20));
	}

	void showUrlChooser(boolean forComment) {
		showUrl(this, forComment && selectedComment != null ? selectedComment.getText() : topic.getDetail());
	}

	/** The hulu goes to the selected reply, or to the topic when none is selected. */
	void sendHulu() {
		// The target is set on the shared request before the dialog opens; a comment ID of 0 means
		// the topic.
		reportDraft.setPostId(topic.getPostID());
		reportDraft.setCommentId(selectedComment == null ? 0 : selectedComment.getId());
		View view = LayoutInflater.from(this).inflate(R.layout.include_credit_send, null);
		RadioGroup group = (RadioGroup) view.findViewById(R.id.num_radios);
		group.setOnCheckedChangeListener(new RadioGroupCheckListener(this));
		LinearLayout otherLayout = (LinearLayout) view.findViewById(R.id.ly_other_amount);
		// Only staff may give an amount of their own.
		otherLayout.setVisibility(Session.getInstance().getRole() != 0 ? View.VISIBLE : View.GONE);
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		// The confirm listener gets every input view of the dialog, plus the dialog itself.
		view.findViewById(R.id.tv_confirm).setOnClickListener(new ReportSubmitListener(this, view, group,
				(EditText) view.findViewById(R.id.content_text), otherLayout,
				(CheckBox) view.findViewById(R.id.cb_other_amount), (TextView) view.findViewById(R.id.et_other_amount),
				dialog));
		view.findViewById(R.id.tv_cancel).setOnClickListener(new TopicDialogDismissListener(this, dialog));
	}

	@Override
	public void onProgress(ResponseData data) {
		super.onProgress(data);
		// Any code other than 1 only shows the server's error, whatever the action was.
		if (data.getCode() != 1) {
			ToastUtil.showError(this, ErrorFormatter.format(data.getTotal(), data.getUrl()));
			return;
		}
		switch (data.getProgress()) {
		case TYPE_REMOVE_TOPIC:
			ToastUtil.showSuccess(this, "帖子已删除");
			// The topic is gone, so the screen closes with RESULT_OK and does not reload.
			setResult(Activity.RESULT_OK);
			finish();
			return;
		case TYPE_LOCK_TOPIC:
			ToastUtil.showSuccess(this, "帖子已锁定");
			break;
		case TYPE_UNLOCK_TOPIC:
			ToastUtil.showSuccess(this, "帖子已解锁");
			break;
		case TYPE_REMOVE_COMMENT:
			ToastUtil.showSuccess(this, "回复已删除");
			break;
		case TYPE_REPORT:
			ToastUtil.showSuccess(this, "举报成功，感谢您的反馈");
			// A report changes nothing on screen, so there is no result and no reload.
			return;
		case TYPE_SEND_HULU:
			ToastUtil.showSuccess(this, "赠送成功");
			break;
		default:
			return;
		}
		// The caller learns that the topic changed, and the handler message asks for a reload.
		setResult(Activity.RESULT_OK);
		refreshHandler.sendEmptyMessage(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Any child answering RESULT_OK (a reply, a move or an edit) means new content, which is
		// shown on the last page.
		if (resultCode == Activity.RESULT_OK) {
			// a reply, move or edit was made: the last page shows it
			setResult(Activity.RESULT_OK);
			showLastPage = true;
			if (pageInfo != null) {
				// Before the first load pageInfo is null, and the loader keeps the page it already
				// had.
				detailLoader.setPage(Math.max(1, pageInfo.getTotalPage()));
			}
			refresh();
		}
	}
}
