/*
 * Binds the home game list and keeps each game row's download button in step with install and
 * download-session state. Each item's appType picks a banner picture row (1), a game row (2) or a
 * bare default row. onGameAction either opens an installed app, opens or cleans up a finished
 * session, or calls requestDownload, which passes download-manager, share and URL-choice gates
 * before startDownload. positionMap is filled as game rows bind, and lets refreshVisibleButtons
 * find each visible row's item from the app ID stored in its appID view; the loading flag pauses
 * that refresh.
 */
package com.welvavan.gametools.ui.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.utils.DisplayUtil;
import com.welvavan.utils.PackageUtil;
import com.welvavan.utils.StringUtils;
import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.api.data.crack.GameDownUrl;
import com.welvavan.gametools.api.data.crack.GameInfo;
import com.welvavan.gametools.api.data.crack.GameItem;
import com.welvavan.gametools.api.http.request.stat.GameDownloadStat;
import com.welvavan.gametools.widget.DrawableFactory;
import com.welvavan.gametools.widget.DownUrlDialogs;
import com.welvavan.gametools.widget.FileSuffix;
import com.welvavan.gametools.widget.GameBizUtil;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.widget.EmojiTextView;
import com.welvavan.widget.NetImageView;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.welvavan.widget.dialog.MessageDialog;
import com.welvavan.widget.dialog.WindowMessageDialog;
import com.welvavan.widget.downloadmanager.DownloadStatus;
import com.welvavan.widget.downloadmanager.OperationSession;
import com.welvavan.widget.downloadmanager.SessionManager;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The adapter for the game list.
 * 
 */

public class GameListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<Object> items;
	private PullToRefreshListView listView;
	/**
	 * Maps app ID text to the last list position bound for it; entries are only added or
	 * overwritten, never removed.
	 */
	private HashMap<String, Integer> positionMap = new HashMap<String, Integer>();
	/**
	 * While true, refreshVisibleButtons does nothing.
	 */
	private boolean loading = false;
	Activity hostActivity;
	/**
	 * One stat request object is shared by all downloads from this adapter; each startDownload
	 * resets its app ID and executes it again.
	 */
	private GameDownloadStat statsTracker = new GameDownloadStat();
	private String source = null;

	/**
	 * Without a list view, refreshVisibleButtons returns at once, so buttons update only when rows
	 * rebind.
	 */
	public GameListAdapter(Activity c, ArrayList<Object> items) {
		activity = c;
		hostActivity = c;
		inflater = LayoutInflater.from(c);

		this.items = items;
		listView = null;
	}

	/**
	 * listView must be non-null here. handler is a field initializer, so it already exists when
	 * this body sends it message 1.
	 */
	public GameListAdapter(Activity c, ArrayList<Object> items, PullToRefreshListView listView, String src) {
		activity = c;
		hostActivity = c;
		inflater = LayoutInflater.from(activity);

		this.items = items;
		this.listView = listView;
		this.listView.setActionCallback(new PullRefreshListener(this));
		this.source = src;

		handler.sendMessage(handler.obtainMessage(1));
	}

	/**
	 * Rereads the app ID from each child row and redraws that row's button from the item at the
	 * position positionMap gives. Rows showing app ID 0, or whose ID was never bound, are skipped.
	 */
	final void refreshVisibleButtons() {
		if (null == listView || isLoading()) {
			return;
		}
		int lastRefreshPos = listView.getLastVisiblePosition();
		int firstRefreshPos = 0;

		for (int i = firstRefreshPos; i <= lastRefreshPos; i++) {
			View l = listView.getChildAt(i);
			if (null == l) {
				continue;
			}
			TextView appidText = (TextView) l.findViewById(R.id.appID);
			if (null == appidText) {
				continue;
			}
			if (null == appidText.getText()) {
				continue;
			}
			String appid = appidText.getText().toString();
			if (appid.equals("0") || !positionMap.containsKey(appid)) {
				continue;
			}

			int pos = positionMap.get(appidText.getText());
			Object item = getItem(pos);
			updateDownloadButton(l, (GameItem) item);
		}
	}

	/**
	 * An installed state of 1 opens the app. Otherwise the session for this app ID decides: no
	 * session calls requestDownload, a downloaded or installing one is cleaned up, a successful
	 * one is opened, and any other status does nothing.
	 */
	void onGameAction(GameItem item) {
		int st = PackageUtil.getInstalledState(item.getPackName(), item.getAppVersion());
		if (st == 1) {
			ToastUtil.openApp(item.getPackName(), GameBizUtil.normalizeBiz(item.getBiz()));
		} else {
			OperationSession ops = SessionManager.getInstance().getSessionById(String.valueOf(item.getAppID()));
			if (ops == null) {
				requestDownload(item);
			} else {
				DownloadStatus status = ops.getStatus();
				if (status == DownloadStatus.DownloadSuccess || status == DownloadStatus.Installing) {
					SessionManager.getInstance().cleanUpSession(ops.getGameId());
				} else if (status == DownloadStatus.Success) {
					// Relies on FileSuffix declaring rmvb through mp4 as one contiguous run; those
					// suffixes open as a file, and reordering the enum changes which files do.
					if (ops.getFileSuffix().ordinal() >= FileSuffix.rmvb.ordinal() && ops.getFileSuffix().ordinal() <= FileSuffix.mp4.ordinal()) {
						ToastUtil.openFile(activity, ops.getPath(), ops.getFileSuffix());
					} else {
						// An installed package is opened; a finished session whose package name is
						// invalid or not installed is cleaned up instead.
						if (ops.isPackNameValid() && PackageUtil.isPackageInstalled(ops.getPackageName())) {
							ToastUtil.openApp(ops.getPackageName(), ops.getBiz());
						} else {
							SessionManager.getInstance().cleanUpSession(ops.getGameId());
						}
					}
				}
			}
		}
	}

	/**
	 * Copies the item into a GameInfo with the chosen URL, rounding the app size to a whole
	 * number.
	 */
	void startDownload(GameItem item, String url) {
		GameInfo info = new GameInfo(String.valueOf(item.getAppID()), Math.round(Double.valueOf(item.getAppSize())), item.getAppVersion(), item.getVerCode(), item.getPackName(), item.getAppTitle(),
				item.getAppLogo(), null, item.getSd(), item.getBiz(), item.getExtract360(), item.isShareFlag(), item.getShareUrl(), item.getAppDesc(), item.getDownUrlList());
		info.setUrl(url);

		// Network-disk URLs, matched by prefix or substring, go to ToastUtil.openNetDisk and
		// return before any analytics or stats are recorded.
		if (info.getUrl().startsWith("http://pan.baidu.com/")) {
			ToastUtil.openNetDisk(activity, info, "baidu", false, source);
			return;
		}
		if (info.getUrl().contains("http://dl.vmall.com/")) {
			ToastUtil.openNetDisk(activity, info, "huawei", false, source);
			return;
		}

		if (info.getUrl().startsWith("http://yunpan.cn/")) {
			ToastUtil.openNetDisk(activity, info, "360", false, source);
			return;
		}

		Analytics.getInstance().recordAppId(info.getAppId());
		Analytics.getInstance().recordDownload(info.getAppId(), info.getBiz(), source, false);

		statsTracker.setAppId(info.getAppId());
		statsTracker.execute();

		// A session is obtained only for a biz that is not external while getFlagThree() is false;
		// otherwise the URL is handed to ToastUtil.openUrl.
		if (!GameBizUtil.isExternalBiz(info.getBiz()) && !HTApplication.getDataManager().getFlagThree()) {
			SessionManager.getInstance().obtainSession(info);
		} else {
			ToastUtil.openUrl(activity, info.getUrl());
		}
	}

	/**
	 * An app counts as shared when its "share"+appId preference holds a nonzero int; a missing key
	 * reads as 0, which means not shared.
	 */
	private boolean isShared(String appId) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
		int shared = sp.getInt("share" + appId, 0);
		return shared != 0;
	}

	Activity activity;

	/**
	 * Picks the button label by priority: installed state 1 gives 打开, no session gives 下载, and
	 * otherwise the session status maps to a label. A status not listed keeps the button's current
	 * text.
	 */
	private void updateDownloadButton(View convertView, final GameItem item) {
		if (null == convertView || null == item) {
			return;
		}

		long appId = item.getAppID();
		Button download = (Button) convertView.findViewById(R.id.btn_download);
		if (null == download || null == download.getText()) {
			return;
		}

		String text = download.getText().toString();
		OperationSession ops = SessionManager.getInstance().getSessionById(String.valueOf(appId));
		int st = PackageUtil.getInstalledState(item.getPackName(), item.getAppVersion());
		if (st == 1) {
			text = "打开";
		} else if (ops == null) {
			text = "下载";
		} else {
			DownloadStatus status = ops.getStatus();
			if (status == DownloadStatus.DownloadQueue) {
				text = "排队中";
			} else if (status == DownloadStatus.Downloading) {
				// The percentage is recv*100/total, so 30 of 120 received gives 25%; it is 0 when
				// total is 0 or when recv has reached total.
				int percent = ops.getTotal() > ops.getRecv() ? (ops.getTotal() > 0 ? (int) (ops.getRecv() * 100 / ops.getTotal()) : 0) : 0;
				text = "" + percent + "%";
			} else if (status == DownloadStatus.DownloadPause) {
				text = "已经暂停";
			} else if (status == DownloadStatus.DownloadFail) {
				text = "下载失败";
			} else if (status == DownloadStatus.DownloadSuccess || status == DownloadStatus.Installing) {
				text = "安装";
			} else if (status == DownloadStatus.InstallQueue) {
				text = "等待安装";
			} else if (status == DownloadStatus.Unzipping) {
				text = "正在解压";
			} else if (status == DownloadStatus.UnzippFail) {
				text = "解压失败";
			} else if (status == DownloadStatus.InstallFail) {
				text = "安装失败";
			} else if (status == DownloadStatus.Success) {
				text = "打开";
			}
		}

		download.setText(text);

		// Labels ending in 下载, 安装 or 打开 stay clickable with the gray button style; all others
		// become a transparent, non-clickable status label.
		if (text.endsWith("下载") || text.endsWith("安装") || text.endsWith("打开")) {
			download.setClickable(true);
			download.setTextColor(activity.getResources().getColor(R.color.black));
			download.setBackgroundResource(R.drawable.style_button_gray_rect_5p);
		} else {
			download.setClickable(false);
			download.setBackgroundResource(R.color.transparent);
			download.setTextColor(activity.getResources().getColor(R.color.game_desc));
		}
	}

	/**
	 * Holds the item that is waiting on the share dialog; it is set just before that dialog opens.
	 */
	GameItem pendingItem = null;

	/**
	 * Runs gates in order, each able to stop with a dialog or toast: no URLs, download-manager
	 * state for a biz that needs it, getFlagThree() forcing the download manager, then the share
	 * requirement. Only after all of them pass is a single URL downloaded directly or a choice
	 * list shown.
	 */
	private void requestDownload(final GameItem item) {
		List<GameDownUrl> downUrlList = item.getDownUrlList();
		if (downUrlList.isEmpty()) {
			ToastUtil.showToast(activity, "该资源因版权问题已经下架");
			return;
		}

		// The two provider checks run only when SessionManager reports downloads disabled; a
		// missing provider is reported before a disabled one.
		if (GameBizUtil.isDownloadManagerBiz(item.getBiz())) {
			if (!SessionManager.getInstance().isDownloadEnabled()) {
				if (!SessionManager.isDownloadProviderInstalled()) {
					MessageDialog dialog = new MessageDialog(activity, null);
					dialog.setTitleAndMessage("提示", activity.getResources().getString(R.string.download_manager_dminvalid));
					dialog.setButtonTexts(null, null, "确定");
					dialog.onReady();
					return;
				}

				if (!SessionManager.isDownloadProviderEnabled()) {
					WindowMessageDialog dialog = new WindowMessageDialog(activity, new DownloadManagerSettingsListener(this));
					String msg = "系统的【下载管理程序】没有启用。到【设置->应用】里<font color='#D62841'>开启【下载管理程序】</font>，然后<font color='#D62841'>重启手机</font>。点击【确定】进入设置界面。";
					dialog.setTitleAndMessage("提示", Html.fromHtml(msg));
					dialog.setButtonTexts("取消", null, "确定");
					dialog.showWindow();
					return;
				}
			}

			// For a download-manager biz, a true getFlagThree() always stops here with a prompt,
			// even when downloads are enabled.
			if (HTApplication.getDataManager().getFlagThree()) {
				MessageDialog dialog = new MessageDialog(activity, new ForceDownloadManagerListener(this));
				dialog.setTitleAndMessage("提示", "该资源器必须使用下载管理器下载。是否启用下载管理器？");
				dialog.setButtonTexts("取消", null, "确定");
				dialog.onReady();
				return;
			}
		}

		if (item.isShareFlag() && item.getShareUrl() != null && item.getShareUrl().length() > 7) {
			if (!isShared(String.valueOf(item.getAppID()))) {
				pendingItem = item;
				MessageDialog dialog = new MessageDialog(activity, new ShareGuideListener(this));
				dialog.setTitleAndMessage(null, "该资源需要分享后才能下载。开始分享?");
				dialog.setButtonTexts("取消", null, "确定");
				dialog.onReady();
				return;
			}
		}

		if (downUrlList.size() == 1) {
			startDownload(item, downUrlList.get(0).getUrl());
			return;
		}

		// The listener is attached after show(), bound to this dialog and this item.
		ListMenuDialog dialog = DownUrlDialogs.showDownUrlDialog(activity, downUrlList);
		dialog.show();
		dialog.setItemListener(new DialogResultListener(this, dialog, item));
	}

	private boolean isLoading() {
		return loading;
	}

	/**
	 * Sizes the banner to the screen width less 5dp on each side, at a 4:1 ratio. For example,
	 * 1080px at 3px per dp gives 1050 by 262, and the shadow overlay copies that size.
	 */
	public void bindPicItem(View convertView, final GameItem item) {
		int paddingDp = 5;
		int padding = DisplayUtil.dipToPx(activity, paddingDp);
		int w = DisplayUtil.getScreenWidth(activity) - 2 * padding;
		NetImageView pic = (NetImageView) convertView.findViewById(R.id.pic);
		pic.loadOriginal(item.getAppLogo());
		FrameLayout.LayoutParams Params = (FrameLayout.LayoutParams) pic.getLayoutParams();
		Params.width = w;
		Params.height = w / 4;
		ImageView shadow = (ImageView) convertView.findViewById(R.id.shadow);
		FrameLayout.LayoutParams sParams = (FrameLayout.LayoutParams) shadow.getLayoutParams();
		sParams.width = Params.width;
		sParams.height = Params.height;
		convertView.findViewById(R.id.ly_pic).setOnClickListener(new OpenTypeClickListener(this, item));
	}

	/**
	 * Besides filling the row, writes the app ID into the appID view and into positionMap, which
	 * refreshVisibleButtons reads back to find this item.
	 */
	public void bindGameItem(View convertView, final GameItem item, final int position) {
		TextView tvappID = (TextView) convertView.findViewById(R.id.appID);
		tvappID.setText(String.valueOf(item.getAppID()));
		positionMap.put(String.valueOf(item.getAppID()), position);
		// 加载ICON
		NetImageView logo = (NetImageView) convertView.findViewById(R.id.avatar);
		logo.setDefaultRes(R.drawable.discover_pic);
		logo.loadImage160(item.getAppLogo());
		// 设置标题
		EmojiTextView title = (EmojiTextView) convertView.findViewById(R.id.nick);
		title.setText(StringUtils.truncate(item.getAppTitle(), 12));

		String cate = item.getCategoryname();
		if ((null != cate) && (0 < cate.trim().length())) {
			// 显示游戏分类
			View clickView = convertView.findViewById(R.id.rly_cate);
			clickView.setVisibility(View.VISIBLE);
			TextView cateView = (TextView) convertView.findViewById(R.id.tv_cate);
			cateView.setVisibility(View.VISIBLE);
			clickView.setBackgroundDrawable(DrawableFactory.createDefaultBackground());
			cateView.setText(StringUtils.truncate(item.getCategoryname(), 2));
		} else {
			// A recycled row must not keep the category of the game it showed before.
			convertView.findViewById(R.id.rly_cate).setVisibility(View.GONE);
		}

		// 显示标签
		convertView.findViewById(R.id.rly_tag0).setVisibility(View.INVISIBLE);
		convertView.findViewById(R.id.rly_tag1).setVisibility(View.INVISIBLE);
		convertView.findViewById(R.id.rly_tag2).setVisibility(View.INVISIBLE);
		convertView.findViewById(R.id.rly_tag3).setVisibility(View.INVISIBLE);
		convertView.findViewById(R.id.rly_tag4).setVisibility(View.INVISIBLE);
		// All five tag slots are hidden first so a recycled row drops its old tags; only the first
		// five tags are shown, and any beyond index 4 are ignored.
		if (null != item.getTagList() && !item.getTagList().isEmpty()) {

			for (int i = 0; i < item.getTagList().size(); i++) {
				if (0 == i) {
					RelativeLayout tag0 = (RelativeLayout) convertView.findViewById(R.id.rly_tag0);
					tag0.setVisibility(View.VISIBLE);
					TextView tagText0 = (TextView) convertView.findViewById(R.id.tv_tag0);
					tagText0.setVisibility(View.VISIBLE);
					tag0.setBackgroundDrawable(DrawableFactory.createTagBackground(item.getTagList().get(i)));
					tagText0.setText(item.getTagList().get(i));

				} else if (1 == i) {
					RelativeLayout tag1 = (RelativeLayout) convertView.findViewById(R.id.rly_tag1);
					tag1.setVisibility(View.VISIBLE);
					TextView tagText1 = (TextView) convertView.findViewById(R.id.tv_tag1);
					tagText1.setVisibility(View.VISIBLE);
					tag1.setBackgroundDrawable(DrawableFactory.createTagBackground(item.getTagList().get(i)));
					tagText1.setText(item.getTagList().get(i));

				} else if (2 == i) {
					RelativeLayout tag2 = (RelativeLayout) convertView.findViewById(R.id.rly_tag2);
					tag2.setVisibility(View.VISIBLE);
					TextView tagText2 = (TextView) convertView.findViewById(R.id.tv_tag2);
					tagText2.setVisibility(View.VISIBLE);
					tag2.setBackgroundDrawable(DrawableFactory.createTagBackground(item.getTagList().get(i)));
					tagText2.setText(item.getTagList().get(i));

				} else if (3 == i) {
					RelativeLayout tag3 = (RelativeLayout) convertView.findViewById(R.id.rly_tag3);
					tag3.setVisibility(View.VISIBLE);
					TextView tagText3 = (TextView) convertView.findViewById(R.id.tv_tag3);
					tagText3.setVisibility(View.VISIBLE);
					tag3.setBackgroundDrawable(DrawableFactory.createTagBackground(item.getTagList().get(i)));
					tagText3.setText(item.getTagList().get(i));

				} else if (4 == i) {
					RelativeLayout tag4 = (RelativeLayout) convertView.findViewById(R.id.rly_tag4);
					tag4.setVisibility(View.VISIBLE);
					TextView tagText4 = (TextView) convertView.findViewById(R.id.tv_tag4);
					tagText4.setVisibility(View.VISIBLE);
					tag4.setBackgroundDrawable(DrawableFactory.createTagBackground(item.getTagList().get(i)));
					tagText4.setText(item.getTagList().get(i));

				}
			}

		}

		// 下载按钮
		Button btnDownload = (Button) convertView.findViewById(R.id.btn_download);
		btnDownload.setVisibility(View.VISIBLE);
		// The button and the rest of the row get separate listeners, each made fresh for this
		// item.
		btnDownload.setOnClickListener(new ItemClickListener(this, item));
		convertView.findViewById(R.id.ly_game).setOnClickListener(new OpenGameClickListener(this, item));

		String appCrackDesc = null;
		// getAppCrackDesc() must not return null here. Its 360 extraction code is stored as extract360,
		// which startDownload passes on into GameInfo.
		appCrackDesc = item.getAppCrackDesc().trim();
		// The extracted value is stored only when it is not null; otherwise the item keeps any
		// earlier extract360.
		appCrackDesc = StringUtils.extract360(appCrackDesc);
		if ((appCrackDesc != null)) {
			item.setExtract360(appCrackDesc);
		}

		// The label is recomputed on every bind, so a recycled row never shows another game's
		// state.
		updateDownloadButton(convertView, item);
	}

	public void setLoading(boolean b) {
		loading = b;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	/**
	 * getItemViewType must stay within 0 to 3 to match this count, so every appType in items must
	 * be 0, 1, 2 or 3.
	 */
	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		GameItem item = (GameItem) getItem(position);
		return item.getAppType();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);

		GameItem item = (GameItem) getItem(position);

		// The view type keeps recycling within one kind, so a reused convertView already has the
		// layout this type needs.
		if (convertView == null) {
			if (type == 1) {
				convertView = inflater.inflate(R.layout.listitem_home_pic, null);
			} else if (type == 2) {
				convertView = inflater.inflate(R.layout.listitem_home_game, null);
			} else {
				convertView = inflater.inflate(R.layout.listitem_home_default, null);
			}
		}

		// Rows of any other type are left as inflated, with no data bound.
		if (type == 1) {
			bindPicItem(convertView, item);
		} else if (type == 2) {
			bindGameItem(convertView, item, position);
		}

		return convertView;
	}

	Handler handler = new PollHandler(this);
}
