/*
 * Shows the detail panel for one game and drives its download area. setData fills the text fields,
 * descriptions and screenshots from a GameDetailItem. It then builds the GameInfo that every
 * download action uses and starts a once-per-second refresh loop through RefreshHandler.
 * refreshState reads the installed state and the SessionManager session for the game's id, then
 * picks one of five layouts (action button, download progress, install progress, paused, retry)
 * for the shared download area. Taps on the action area, delete and retry buttons go to
 * openOrDownload, cancelDownload and retryDownload, which change the session and redraw through
 * refreshState.
 */
package com.welvavan.gametools.ui.game;

import android.app.Activity;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welvavan.utils.PackageUtil;
import com.welvavan.utils.DisplayUtil;
import com.welvavan.utils.StringUtils;
import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.api.data.crack.GameDetailItem;
import com.welvavan.gametools.api.data.crack.GameInfo;
import com.welvavan.gametools.api.http.request.stat.GameDownloadStat;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.gametools.widget.DownUrlDialogs;
import com.welvavan.gametools.widget.FileSuffix;
import com.welvavan.gametools.widget.GameBizUtil;
import com.welvavan.gametools.utils.ShareUtil;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.welvavan.widget.dialog.ListMenuItemListener;
import com.welvavan.widget.dialog.MessageDialog;
import com.welvavan.widget.dialog.WindowMessageDialog;
import com.welvavan.widget.downloadmanager.DownloadStatus;
import com.welvavan.widget.downloadmanager.OperationSession;
import com.welvavan.widget.downloadmanager.SessionManager;
import com.welvavan.widget.listview.InnerScrollViewExtend;
import com.welvavan.widget.photowall.PhotoWallItem;
import com.welvavan.widget.photowall.PhotoWall;
import com.welvavan.widget.progressbar.ProgressBarRect;
import com.noroot.gametools.R;

import java.util.Iterator;
import java.util.List;

public class CrackDetailView extends LinearLayout implements View.OnClickListener {

	private InnerScrollViewExtend detailScrollView;
	private RelativeLayout downloadLayout = null;
	private TextView downloadText = null;
	private RelativeLayout hintLayout = null;
	private TextView hintProcText = null;
	private TextView hintRateText = null;
	private ProgressBarRect progressBar = null;
	/**
	 * Built by setData and null before it; cancelDownload, openOrDownload and the share click
	 * check for null and show a reload toast instead of acting.
	 */
	GameInfo gameInfo = null;
	private FavorListener favorListener;
	/**
	 * Flipped by DescToggleListener on each tap of the arrow; when true the short description is
	 * shown and the full one hidden.
	 */
	boolean descExpanded = false;
	/**
	 * Reset to 0 by startUrlDownload and raised to 1 the first time refreshState sees fail reason
	 * 50008, so that dialog appears once per started download instead of on every one-second
	 * refresh.
	 */
	private int failRetryCount = 0; 
    private ImageView deleteButton;
    private ImageView retryButton;
    
    private ImageView favorButton;
    private ImageView shareButton;
    
	/**
	 * One stats object reused for every download start; its app id is overwritten just before each
	 * send.
	 */
	private GameDownloadStat detailStats = new GameDownloadStat();
	/**
	 * Started by setData with message 1; from then on it reposts itself every second and calls
	 * refreshState.
	 */
	Handler refreshHandler = new RefreshHandler(this);
	Activity activity;
	
	public CrackDetailView(Activity activity) {
		super(activity);

		// Passing this as the root attaches the inflated children to this LinearLayout, which the
		// findViewById calls below depend on.
		LayoutInflater.from(activity).inflate(R.layout.include_crack_detail,
				this);

		this.activity = activity;

		detailScrollView = (InnerScrollViewExtend) findViewById(R.id.innerView);

		downloadLayout = (RelativeLayout) findViewById(R.id.rly_download);
		downloadText = (TextView) findViewById(R.id.tv_download);
		deleteButton = (ImageView)findViewById(R.id.AppInfoDownDelete);
		retryButton = (ImageView)findViewById(R.id.AppInfoDownRetry);
		hintLayout = (RelativeLayout)findViewById(R.id.rly_hint);
		hintProcText = (TextView)findViewById(R.id.tv_hint_proc);
		hintRateText = (TextView)findViewById(R.id.tv_hint_rate);		
		progressBar = (ProgressBarRect)findViewById(R.id.AppInfoProgress);
		
    	deleteButton.setOnClickListener(this);
    	retryButton.setOnClickListener(this);
    	downloadLayout.setOnClickListener(this);
    	
		favorButton = (ImageView) findViewById(R.id.iv_favor);
		shareButton = (ImageView) findViewById(R.id.iv_share);
		favorButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	/**
	 * Removes the session for the current game and redraws at once rather than waiting up to a
	 * second for the next refresh tick.
	 */
	private void cancelDownload() {

		if (gameInfo == null) {
			ToastUtil.show(activity,"请重新加载本页面");
			return;
		}

		SessionManager.getInstance().cancelSession(
				gameInfo.getAppId());
		refreshState();
	}

	/**
	 * The download is already finished here, so the bar is drawn full at 100 of 100; delete and
	 * retry are hidden, so this screen offers no way to stop the install.
	 */
	private void showInstallProgress(OperationSession session, String procText, String rateText) {
    	downloadLayout.setVisibility(View.INVISIBLE);    	
    	deleteButton.setVisibility(View.INVISIBLE);     	
    	retryButton.setVisibility(View.INVISIBLE);    	
    	progressBar.setVisibility(View.VISIBLE); 
    	progressBar.setStop(false);
    	progressBar.setMax(100);
    	progressBar.setProgress(100);
    	hintLayout.setVisibility(View.VISIBLE); 
    	hintProcText.setText(procText);
    	hintRateText.setText(rateText);
	}

	/**
	 * Each column is a quarter of the screen width, so with a 1080 px screen and 3 images each
	 * column is 270 px and the wall is set to 810 px wide with 3 columns.
	 */
	private void setPhotoWallColumns(PhotoWall photoWall, int count) {
		int width = DisplayUtil.getScreenWidth(photoWall.getContext()) / 4;
		photoWall.getLayoutParams().width = width * count;
		photoWall.setMaxPhotoNum(count);
		photoWall.setNumColumns(count);
	}

	private void fillPhotoWall(PhotoWall photoWall, List<String> imageList) {

		photoWall.setReadOnly(true);

		// An empty list hides the wall; otherwise old photos are cleared first so a repeated
		// setData does not append the same screenshots twice.
		if (imageList.size() > 0) {

			photoWall.clearPhotos();
			photoWall.setVisibility(View.VISIBLE);
			setPhotoWallColumns(photoWall, imageList.size());

			Iterator<String> iter = imageList.iterator();
			while(iter.hasNext())
			{
				String photoPath = iter.next();				
				PhotoWallItem localPhoto = new PhotoWallItem();
								
				localPhoto.setUrl(photoPath);				
				photoWall.addPhoto(localPhoto);
			}
		} 
		else 
		{
			photoWall.setVisibility(View.GONE);
		}		
	}

	private void startUrlDownload(String url) {
		failRetryCount = 0;
		// The chosen URL is stored on gameInfo before any branch, so the net-disk and browser
		// paths below also see it.
		gameInfo.setUrl(url);
        
		// Net-disk links are handed to openNetDisk with a host tag and return before the analytics
		// and stats calls, so those starts are not recorded. The first and third hosts must be a
		// prefix, while the second matches anywhere in the URL.
		if (url.startsWith("http://pan.baidu.com/")) {
			ToastUtil.openNetDisk(activity,gameInfo,"baidu", false, "detail");
			return;
		}
        
		if (url.contains("http://dl.vmall.com/")) {
			ToastUtil.openNetDisk(activity,gameInfo,"huawei", false, "detail");
			return;
		}
        
		if (url.startsWith("http://yunpan.cn/")) {
			ToastUtil.openNetDisk(activity,gameInfo,"360", false, "detail");
			return;
		}

		Analytics.getInstance().recordAppId(gameInfo.getAppId());
		Analytics.getInstance().recordDownload(gameInfo.getAppId(), gameInfo.getBiz(), "detail", false);

		detailStats.setAppId(gameInfo.getAppId());
		detailStats.send();
		
		// After stats are sent, these cases open the URL outside the app; otherwise obtainSession
		// creates a managed download that the next refresh tick will pick up and draw.
		if (GameBizUtil.isBrowserDownload(gameInfo.getBiz()) || HTApplication.getDataManager().getFlagThree()) {
			
			ToastUtil.openUrl(activity, url);						
			return;
		}				
		SessionManager.getInstance().obtainSession(gameInfo);
	}

	/**
	 * Bar limits come from the session's byte counts cast to int. setStop(!downloading) freezes
	 * the bar for queued, paused and failed sessions, and delete stays visible so those can still
	 * be cancelled.
	 */
	private void showDownloadProgress(boolean downloading, OperationSession session, String procText, String rateText) {		
    	downloadLayout.setVisibility(View.INVISIBLE);    	
    	retryButton.setVisibility(View.INVISIBLE);
    	deleteButton.setVisibility(View.VISIBLE);    			
    	progressBar.setVisibility(View.VISIBLE); 
    	progressBar.setStop(!downloading);
    	progressBar.setMax((int)session.getTotal());
    	progressBar.setProgress((int)session.getRecv());
    	hintLayout.setVisibility(View.VISIBLE); 
    	hintProcText.setText(procText);
    	hintRateText.setText(rateText);
	}	

	/**
	 * Used only for InstallFail: the bar is hidden and only delete is offered, so the user has to
	 * cancel before downloading again.
	 */
	private void showPausedState(OperationSession session, String procText, String rateText) {
    	downloadLayout.setVisibility(View.INVISIBLE);    			
    	retryButton.setVisibility(View.INVISIBLE);
    	deleteButton.setVisibility(View.VISIBLE);    			
    	progressBar.setVisibility(View.INVISIBLE);
    	progressBar.setStop(true);
    	progressBar.setMax(100);
    	progressBar.setProgress(0);
    	hintLayout.setVisibility(View.VISIBLE); 
    	hintProcText.setText(procText);
    	hintRateText.setText(rateText);
	}

	/**
	 * Resets the area to a single tappable button showing the given text, with all progress
	 * widgets and the delete and retry buttons hidden.
	 */
	private void showActionButton(String text) {
    	downloadText.setText(text);
    	downloadLayout.setVisibility(View.VISIBLE); 
    	progressBar.setVisibility(View.GONE);
    	hintLayout.setVisibility(View.GONE); 
    	deleteButton.setVisibility(View.INVISIBLE);    			
    	retryButton.setVisibility(View.INVISIBLE);
    	progressBar.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Same checks as refreshState, in the same order, so the tap matches the label shown.
	 * Installed at this version opens the app, no session starts a request, and a downloaded or
	 * installing session is cleaned up. A Success session opens media files or the installed
	 * package, else is cleaned up; any other status does nothing.
	 */
	private void openOrDownload() {
		OperationSession downloadSession;
		if (gameInfo == null) {
			ToastUtil.show(activity,"请重新加载本页面");
			return;
		}
        
		if (PackageUtil.getInstalledState(gameInfo.getPackageName(), gameInfo.getVerName()) == 1) {
			ToastUtil.openApp(gameInfo.getPackageName(), GameBizUtil.getLaunchBiz(gameInfo.getBiz()));
			return;
		}		
		downloadSession = SessionManager.getInstance().getSessionById(gameInfo.getAppId());
		if (downloadSession == null) {			
			requestDownload();
		} else {
			DownloadStatus downloadStatus = downloadSession.getStatus();
			if (downloadStatus == DownloadStatus.DownloadSuccess || 
				downloadStatus == DownloadStatus.Installing) {
				
				SessionManager.getInstance().cleanUpSession(downloadSession.getGameId());
			}
			else if (downloadStatus == DownloadStatus.Success)
			{
				// Relies on enum order: every FileSuffix declared from rmvb through mp4 is treated
				// as a media file and opened with openFile.
				if (downloadSession.getFileSuffix().ordinal() >= FileSuffix.rmvb.ordinal() &&
					downloadSession.getFileSuffix().ordinal() <= FileSuffix.mp4.ordinal()) {
					
					ToastUtil.openFile(activity, downloadSession.getPath(), downloadSession.getFileSuffix());					
				} 
				else if (downloadSession.isPackNameValid() && PackageUtil.isPackageInstalled(downloadSession.getPackageName())) {
					ToastUtil.openApp(downloadSession.getPackageName(), downloadSession.getBiz());
				} 
				else {
					SessionManager.getInstance().cleanUpSession(downloadSession.getGameId());
				}
			}
		}
	}

	/**
	 * Used only for UnzippFail; the retry button clears the session so the next refresh shows the
	 * download button again.
	 */
	private void showRetryState(OperationSession session, String procText, String rateText) {
    	downloadLayout.setVisibility(View.INVISIBLE);    	
    	deleteButton.setVisibility(View.INVISIBLE);    			
    	retryButton.setVisibility(View.VISIBLE);    	
    	progressBar.setVisibility(View.VISIBLE); 
    	progressBar.setStop(true);
    	progressBar.setMax(100);
    	progressBar.setProgress(0);
    	hintLayout.setVisibility(View.VISIBLE); 
    	hintProcText.setText(procText);
    	hintRateText.setText(rateText);
	}

	/**
	 * A non-zero int under the key "share" plus the app id marks the share as done; a missing key
	 * reads as 0, meaning not shared.
	 */
	private boolean isShareDone(String appId) {
		return PreferenceManager.getDefaultSharedPreferences(activity).getInt("share" + appId, 0) != 0;
	}
	
	/**
	 * Does not restart the download itself: the session is cleaned up so the area falls back to
	 * the download button, which the user taps again.
	 */
	private void retryDownload() {
		SessionManager.getInstance().cleanUpSession(gameInfo.getAppId());
		refreshState();
	}
    
    /**
     * Handles a pick from the multi-URL menu: each item's tag holds its URL string, the menu is
     * dismissed and that URL is downloaded.
     */
    class ShareConfirmListener implements ListMenuItemListener {

    	private final ListMenuDialog dialog;
    	
    	ShareConfirmListener(ListMenuDialog dialog) {
    		this.dialog = dialog;
    	}
    	
		@Override
		public void onItemSelected(ListItem listItem) {
			dialog.dismiss();
			
			String url = (String) listItem.getTag();			
			startUrlDownload(url);
		}    	
    }
    
    private void requestDownload() {
    	
		if (gameInfo.getDownUrlList().isEmpty()) {									
			ToastUtil.show(getContext(), 
						    getResources().getString(R.string.download_manager_copyright));						
			return;
		}
		
		if (GameBizUtil.needsDownloadManager(gameInfo.getBiz())) {
			
			// Only when downloads are disabled: a missing provider gets a plain notice, and a
			// disabled one gets a dialog whose listener opens settings.
			if (!SessionManager.getInstance().isDownloadEnabled()) {
				
				if (SessionManager.isDownloadProviderInstalled() == false) {
					
					MessageDialog dialog = new MessageDialog(activity, null);
					dialog.setTitleAndMessage("提示", 
                            	   getResources().getString(R.string.download_manager_dminvalid));
					dialog.setButtonTexts(null, null, "确定");
					dialog.onReady();
					return;
				}

				if (SessionManager.isDownloadProviderEnabled() == false) {
					
					WindowMessageDialog dialog = new WindowMessageDialog(activity, new DownloadManagerSettingsListener(this));
					dialog.setTitleAndMessage("提示", 
                             Html.fromHtml("系统的【下载管理程序】没有启用。到【设置->应用】里<font color='#D62841'>开启【下载管理程序】</font>，然后<font color='#D62841'>重启手机</font>。点击【确定】进入设置界面。"));
					dialog.setButtonTexts("取消", 
                             null, 
                             "确定");
					
					dialog.showWindow();
					return;
				}
			}
			
			// Sits inside the download-manager branch, so it runs even when downloads are enabled,
			// and blocks the download with a dialog.
			if (HTApplication.getDataManager().getFlagThree()) {
				MessageDialog dialog = new MessageDialog(activity, new LogoutListener(this));
				dialog.setTitleAndMessage("提示", "该资源器必须使用下载管理器下载。是否启用下载管理器？");
				dialog.setButtonTexts("取消", 
                         null, 
                         "确定");
				dialog.onReady();
				return;
			}
		}
        
		if (gameInfo.isShareFlag() && gameInfo.getShareUrl() != null && 
                gameInfo.getShareUrl().length() > 7 && !isShareDone(gameInfo.getAppId())) {
			MessageDialog dialog = new MessageDialog(activity, new ShareRequiredListener(this));
			dialog.setTitleAndMessage(null, "该资源需要分享后才能下载。开始分享?");
			dialog.setButtonTexts("取消", 
                     null, 
                     "确定");
			dialog.onReady();
		} else if (gameInfo.getDownUrlList().size() == 1) {			
			startUrlDownload(gameInfo.getDownUrlList().get(0).getUrl());			
		} else {
			ListMenuDialog listDialog = DownUrlDialogs.createDownUrlDialog(getContext(), gameInfo.getDownUrlList());
			listDialog.show();
			listDialog.setItemListener(new ShareConfirmListener(listDialog));			
		}
    }

    /**
     * Picks the layout by priority: installed at this version, then no session, then finished
     * states, then progress by status. A status matched by none of the branches leaves the current
     * widgets unchanged.
     */
    final void refreshState() {
		int percent;
		OperationSession operationSession;
		
		// getInstalledState returning 1 is the same test openOrDownload uses to launch the app, so
		// both show and act on the open button together.
		if (PackageUtil.getInstalledState(gameInfo.getPackageName(), gameInfo.getVerName()) == 1) 
		{
			showActionButton("打开");	 
			return;
		}
		
		operationSession = SessionManager.getInstance().getSessionById(gameInfo.getAppId());
		
		if (operationSession == null) 
		{
			showActionButton("下载");
			return;
		}
		
		DownloadStatus status = operationSession.getStatus();
		if (status == DownloadStatus.DownloadSuccess || 
            status == DownloadStatus.Installing) 
		{
			showActionButton("安装"); 
			return;
		} 
		
		if (status == DownloadStatus.Success) 
		{
			showActionButton("打开"); 
			return;
		}
		
		// Computed in float and clamped: 3,500,000 of 10,000,000 bytes gives 35, shown as "35%".
		// With total 0, received 0 gives NaN, which casts to 0; received above 0 gives infinity,
		// which casts to Integer.MAX_VALUE and is clamped to 100.
		percent = (int)(((float)operationSession.getRecv()/(float)operationSession.getTotal()) * 100);
		if (percent > 100) {
			percent = 100;
		}		
		String rateText = String.valueOf(percent) + "%";
		
		if (status == DownloadStatus.DownloadQueue) {
			showDownloadProgress(false, operationSession, "排队中", rateText);				
			return;
		} 
		if (status == DownloadStatus.Downloading) {
			String procText = "";
			// Nothing received yet shows a connecting message instead of a 0-of-N byte count.
			if (operationSession.getRecv() == 0) {
				procText = "正在连接";
			} 
			else {			
				procText = StringUtils.formatProgress((int)operationSession.getRecv(), (int)operationSession.getTotal());							
			}
			showDownloadProgress(true, operationSession, procText, rateText);
		}		
		else if (status == DownloadStatus.DownloadPause) {
			showDownloadProgress(false, operationSession, "等待系统重试", rateText);
		} 
		else if (status == DownloadStatus.DownloadFail) {
		
			String failStr = "下载失败";   			
    			
			// Reason 0 keeps the generic failure text; any other reason is turned into text by
			// SessionManager.
			if (operationSession.getReason() != 0) {
				
				failStr = SessionManager.getReasonText(operationSession.getReason());

				// show the download manager hint only once per download attempt
				if (operationSession.getReason() == 50008 && failRetryCount == 0)
				{
					failRetryCount++;
					WindowMessageDialog dialog = new WindowMessageDialog(activity, new DownloadManagerSettingsListener(this));
					dialog.setTitleAndMessage("提示",
						Html.fromHtml("系统的【下载管理程序】没有启用。到【设置->应用】里<font color='#D62841'>开启【下载管理程序】</font>，然后<font color='#D62841'>重启手机</font>。点击【确定】进入设置界面。"));
					dialog.setButtonTexts("取消", 
                             null, 
                             "确定");				
					dialog.showWindow();
				}
				
			}
			// Failed downloads reuse the progress layout with a stopped bar and no percent,
			// leaving delete as the way out.
			showDownloadProgress(false, operationSession, failStr, ""); 
		} 		
		else if (status.ordinal() >= DownloadStatus.InstallQueue.ordinal() &&
				 status.ordinal() <= DownloadStatus.Unzipping.ordinal())		
		{
			showInstallProgress(operationSession, operationSession.getRadio(), ""); 
		}	
		else if (status.ordinal() == DownloadStatus.InstallFail.ordinal())
		{
			showPausedState(operationSession, "错误的文件类型，请重新下载", ""); 
		}
		else if (status.ordinal() == DownloadStatus.UnzippFail.ordinal())
		{
			String failStr = "解压失败";   			
			
			if (operationSession.getReason() != 0) {				
				failStr = SessionManager.getReasonText(operationSession.getReason());
			}
			showRetryState(operationSession, failStr, ""); 
		}				
    }
        
    /**
     * Swaps the favorite icon between its on and off drawables; the caller decides the state,
     * since this view only forwards taps through favorListener.
     */
    public void setFavorState(boolean activated) {
		if (activated) {
			favorButton.setImageResource(R.drawable.btn_favor_on_selector);
		} else {
			favorButton.setImageResource(R.drawable.btn_favor_selector);
		}
	}

    public FavorListener getClickFavorButton() {
		return favorListener;
	}
	
	@Override
	public void onClick(View sender) {
		switch (sender.getId()) {
			case R.id.AppInfoDownDelete: {		      			      		
				cancelDownload();
				break;
			}
	    	case R.id.AppInfoDownRetry: {
		      	retryDownload();
		      	break;
			}
		 	case R.id.rly_download: {
		      		openOrDownload();
		      		break;
			}
			case R.id.iv_favor: {
				if (favorListener != null) {
					favorListener.onFavorClicked();
				}
				break;
			}
			case R.id.iv_share: {
				if (gameInfo != null) {
					ShareUtil.share(activity,
								gameInfo,
								true, false, gameInfo.isShareFlag());
				} else {
					ToastUtil.show(activity,"请重新加载本页面");
				}
				break;
			}
			default: {
				break;
			}
		}

	}
		
	public void setClickFavorButton(FavorListener listener) {
		this.favorListener = listener;
	}

	/**
	 * A null detail is ignored and leaves the view as it was. Blank text fields either hide their
	 * row or, for version, show the unknown label. Every field getter is trimmed before use, so
	 * whitespace-only values count as blank.
	 */
	public void setData(GameDetailItem detail) {
		if (detail != null) {

			// set short description

			TextView tvVersion = (TextView) findViewById(R.id.tv_version);
			if (detail.getAppVersion().trim().length() > 0) {
				tvVersion.setText(detail.getAppVersion().trim());
			} else {
				tvVersion.setText("未知");
			}

			TextView tvLanguage = (TextView) findViewById(R.id.tv_language);
			if (detail.getAppLanguage().trim().length() > 0) {
				tvLanguage.setText(detail.getAppLanguage().trim());
			} else {
				tvLanguage.setVisibility(View.GONE);
				findViewById(R.id.column_language).setVisibility(View.GONE);
			}

			TextView tvCate = (TextView) findViewById(R.id.tv_cate);
			if (detail.getCategoryName().trim().length() > 0) {
				tvCate.setText(detail.getCategoryName().trim());
			} else {
				tvCate.setVisibility(View.GONE);
				findViewById(R.id.column_cate).setVisibility(View.GONE);
			}
			
			TextView tvSystem = (TextView) findViewById(R.id.tv_system);
			if (detail.getSystem().trim().length() > 0) {
				tvSystem.setText(detail.getSystem().trim());
			} else {
				tvSystem.setVisibility(View.GONE);
			}
			
			TextView tvAuthorization = (TextView) findViewById(R.id.tv_authorization);
			if (detail.getAppAuthorization().trim().length() > 0) {
				tvAuthorization.setText(detail.getAppAuthorization().trim());
				tvAuthorization.setVisibility(View.VISIBLE);
			} else {
				tvAuthorization.setVisibility(View.GONE);
				findViewById(R.id.column_authorization).setVisibility(View.GONE);
			}
			
			TextView tvAuthor = (TextView) findViewById(R.id.tv_author);
			if (detail.getUserName().trim().length() > 0) {
				tvAuthor.setText(detail.getUserName().trim());
				tvAuthor.setVisibility(View.VISIBLE);
			} else {
				tvAuthor.setVisibility(View.GONE);
			}
			
			// crack description
			RelativeLayout rlyCrackDesc = (RelativeLayout) findViewById(R.id.rly_crackdesc);
			
			TextView tvCrackDesc = (TextView) findViewById(R.id.tv_crackdesc);
			if (detail.getAppCrackDesc().trim().length() > 0) {
				rlyCrackDesc.setVisibility(View.VISIBLE);
				tvCrackDesc.setText(Html.fromHtml(detail.getAppCrackDesc().trim()));
			}

			// 360token
			String extract360 = StringUtils.extract360(detail.getAppCrackDesc().trim());
			if (extract360 != null) {
				detail.setExtract360(extract360);
			}

			// descriptions
			FrameLayout flyUpArrow = (FrameLayout) findViewById(R.id.fly_uparrow);
			ImageView imgUpArrow = (ImageView) findViewById(R.id.img_uparrow);			
			
			RelativeLayout rlyDesc = (RelativeLayout) findViewById(R.id.rly_desc);
			
			TextView tvDesc = (TextView) findViewById(R.id.tv_desc);
			TextView tvDescShort = (TextView) findViewById(R.id.tv_desc_short);
			if (detail.getAppDesc().trim().length() > 0) {
				rlyDesc.setVisibility(View.VISIBLE);
				tvDesc.setText(Html.fromHtml(detail.getAppDesc().trim()));
			}

			// The listener toggles the shared descExpanded field, so every tap flips between the
			// short and full description.
			flyUpArrow.setOnClickListener(new DescToggleListener(imgUpArrow, tvDescShort, tvDesc));
			

			// photo wall
			PhotoWall photoWall = (PhotoWall) findViewById(R.id.photoWall);
			List<String> imageList = detail.getImageList();
			fillPhotoWall(photoWall, imageList);			
    
			
			// build game information
			gameInfo = new GameInfo(String.valueOf(detail.getAppID()),
                                    Math.round(Double.valueOf(detail.getAppSize()).doubleValue()),
    			                    detail.getAppVersion(),
                                    detail.getVerCode(),
                                    detail.getAppPackName(),                                                         
                                    detail.getAppTitle(),   
                                    detail.getAppLogo(),
    								null,
                                    detail.getSd(),
                                    detail.getBiz(),                                   
                                    detail.getExtract360(),
                                    detail.isShareFlag(),
    			                    detail.getShareUrl(),
                                    detail.getAppDesc(),   
    	                            detail.getDownUrlList());
    			
			// Draws the download area at once so it is right before the first handler tick, then
			// starts the one-second refresh loop.
			refreshState();
			refreshHandler.sendMessage(refreshHandler.obtainMessage(1));
		}
	}
	
    class DescToggleListener implements View.OnClickListener {
    	private final ImageView img;
    	private final TextView tvDescShort;
    	private final TextView tvDesc;
    	
    	DescToggleListener(ImageView img, TextView tvDescShort, TextView tvDesc) {
    		this.img = img;
    		this.tvDescShort = tvDescShort;
    		this.tvDesc = tvDesc;
    	}
    	
		@Override
		public void onClick(View v) {
			// descExpanded starts false, so the first tap shows the short description with the
			// down arrow and hides the full one.
			descExpanded = !descExpanded;
			if (descExpanded) {
				img.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_arrow_down));
				tvDescShort.setVisibility(View.VISIBLE);
				tvDesc.setVisibility(View.GONE);
			} else {
				img.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_arrow_up));
				tvDescShort.setVisibility(View.GONE);
				tvDesc.setVisibility(View.VISIBLE);
			}
		}
    }
        
	/**
	 * Both setters only forward to the inner scroll view and do nothing if it was not found in the
	 * layout.
	 */
	public void setParentHeader(View parentHeader) {
		if (detailScrollView != null)
			detailScrollView.setParentHeader(parentHeader);
	}

	public void setParentView(ScrollView parentHeader) {
		if (detailScrollView != null)
			detailScrollView.setParentView(parentHeader);
	}
}
