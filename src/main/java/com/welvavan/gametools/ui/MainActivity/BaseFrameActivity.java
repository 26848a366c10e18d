/*
 * Abstract base activity that owns a shared frame: a header with back, title and buttons, message
 * and download badges, a search header, a loading overlay and a child container. onCreate installs
 * the frame through initViews and registers four broadcast receivers through BroadcastHelper;
 * onDestroy unregisters them. Those receivers call back into the package-private badge and dialog
 * methods here. Badge numbers come from HTApplication's static counts or from SessionManager. The
 * overridden setContentView puts subclass content inside the child container, so subclasses must
 * call it after super.onCreate, which sets the inflater and the container it depends on.
 */
package com.welvavan.gametools.ui.MainActivity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.gametools.api.data.DownloadStats;
import com.welvavan.gametools.api.data.feed.FeedStats;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.EmojiTextView;
import com.welvavan.widget.downloadmanager.SessionManager;
import com.noroot.gametools.R;

/**
 * @brief 框架Activity类
 */
public abstract class BaseFrameActivity extends BaseActivity implements ResponseListener {

    protected ImageButton backButton = null; 	//header back left button
    protected ImageButton rightImageButton = null;	//header right image button
    protected Button leftButton = null; 		//header left button
    public Button rightButton = null;			//header right button
    protected EmojiTextView titleText = null;				// header title

    protected RelativeLayout headerContainer = null;		//header manager
    protected FrameLayout childPage = null;					// child activity's container
    protected RelativeLayout headerBackLayout = null;
    protected RelativeLayout msgLayout = null;
    protected RelativeLayout dmLayout = null;

    protected ImageButton searchBack = null;
    public EditText searchEdit = null;                  //search edit 
    public ImageView searchClear = null;				    //clear edit
    public ImageView searchIcon = null;                  //search button
    /**
     * Set in onCreate; setContentView(int) depends on it.
     */
    private LayoutInflater inflater = null;		// inflater
    /**
     * Looked up with the same id as childPage, so both fields refer to one container.
     */
    private ViewGroup childContainer = null;
    private TextView progressText;
    private View loadingView;
    private BroadcastReceiver msgReceiver;
    private BroadcastReceiver downloadReceiver;
    private BroadcastReceiver downloadCompleteReceiver;
    private BroadcastReceiver downloadCountReceiver;

    /**
     * Has no effect until initViews has found the title view.
     */
    public void setHeaderTitle(String value) {
        if (titleText != null) {
            titleText.setText(value);
        }
    }

    /**
     * Shows the loading overlay on success and hides it on progress and failure;
     * PullRefreshListActivity overrides all three callbacks.
     */
    @Override
    public void onSuccess(ResponseData data) {
        setLoadingVisible(true);
    }

    @Override
    public void onProgress(ResponseData data) {
        setLoadingVisible(false);
    }

    @Override
    public void onFailure(ResponseData data) {
        setLoadingVisible(false);
        // Also shows a fixed error toast.
        ToastUtil.show(this, "访问错误");
    }

    /**
     * set progress text
     *
     * @param text
     */
    public void setProgressText(String text) {
        // progressText is only set by initViews, so this needs that to have run.
        progressText.setText(text);
    }

    /**
     * When true, the message receivers also hide and show the whole message entry, not just its
     * badge text.
     */
    public void setKeepMsgHidden(boolean keepMsgHidden) {
        this.keepMsgHidden = keepMsgHidden;
    }

    /**
     * set loading view visible or gone
     *
     * @param visible
     */
    public void setLoadingVisible(boolean visible) {
        // Does nothing before initViews has found the overlay.
        if (null != loadingView) {
            if (visible) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * init all views
     */
    public void initViews() {
        // Calls the superclass directly to install the frame layout as the real content. This
        // class's own setContentView would instead try to put it into childContainer, which does
        // not exist yet.
        super.setContentView(R.layout.activity_framework);

        childPage = (FrameLayout) findViewById(R.id.childPage);
        headerContainer = (RelativeLayout) findViewById(R.id.inc_header_container);
        childContainer = (ViewGroup) findViewById(R.id.childPage);
        headerBackLayout = (RelativeLayout) findViewById(R.id.rl_header_back);

        backButton = (ImageButton) findViewById(R.id.sys_header_back);
        leftButton = (Button) findViewById(R.id.sys_header_left);
        rightButton = (Button) findViewById(R.id.sys_header_right);
        rightImageButton = (ImageButton) findViewById(R.id.sys_header_right_img);
        titleText = (EmojiTextView) findViewById(R.id.header_title);

        // The back button and the header back area both finish the activity.
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new HeaderBackListener(this));
        headerBackLayout.setOnClickListener(new HeaderTitleBackListener(this));

        msgLayout = (RelativeLayout) findViewById(R.id.fl_msg);
        // The message and download entries are always made visible, each with a listener that
        // opens its screen.
        msgLayout.setVisibility(View.VISIBLE);
        ImageButton b = (ImageButton) findViewById(R.id.img_msg);
        b.setVisibility(View.VISIBLE);
        b.setOnClickListener(new MessageClickListener(this));
        dmLayout = (RelativeLayout) findViewById(R.id.fl_dm);
        dmLayout.setVisibility(View.VISIBLE);
        // The same local variable is reused for the download button.
        b = (ImageButton) findViewById(R.id.img_dm);
        b.setVisibility(View.VISIBLE);
        b.setOnClickListener(new DownloadClickListener(this));

        searchBack = (ImageButton) findViewById(R.id.search_back);
        searchEdit = (EditText) findViewById(R.id.edtSearch);
        searchClear = (ImageView) findViewById(R.id.imgClear);
        searchIcon = (ImageView) findViewById(R.id.imgSearch);

        searchBack.setOnClickListener(new SearchBackListener(this));

        loadingView = findViewById(R.id.loading);
        // The loading overlay starts hidden until setLoadingVisible(true).
        loadingView.setVisibility(View.GONE);
        progressText = (TextView) findViewById(R.id.progressTxt);
    }

    /**
     * The shared header and badges, set up once: a call after onCreate keeps them and the content.
     */
    protected void initCommonViews() {
        if (headerContainer == null) {
            initViews();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflater is set before a subclass can call setContentView(int).
        inflater = LayoutInflater.from(this);
        initViews();
        // The receivers react as follows: the message-tip receiver redraws the message badge, and
        // the clear-tip receiver hides it. The kick-user receiver may log out and show a dialog,
        // and the download receiver refreshes the download badge.
        msgReceiver = new MessageShowReceiver(this);
        downloadReceiver = new MessageHideReceiver(this);
        downloadCompleteReceiver = new DownloadCompleteReceiver(this);
        downloadCountReceiver = new DownloadCountReceiver(this);
        BroadcastHelper.registerMsgTipReceiver(msgReceiver);
        BroadcastHelper.registerClearTipReceiver(downloadReceiver);
        BroadcastHelper.registerKickUserReceiver(downloadCompleteReceiver);
        BroadcastHelper.registerDownloadReceiver(downloadCountReceiver);

        // Initial badges come from static state: the message badge from HTApplication's message
        // stats, the download badge from HTApplication's cached download stats.
        refreshMsgBadge();
        updateDmBadge();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each receiver is unregistered once and then nulled, so a repeated pass skips it.
        setLoadingVisible(false);

        if (null != msgReceiver) {
            BroadcastHelper.unregisterReceiverQuietly(msgReceiver);
            msgReceiver = null;
        }
        if (null != downloadReceiver) {
            BroadcastHelper.unregisterReceiverQuietly(downloadReceiver);
            downloadReceiver = null;
        }
        if (null != downloadCompleteReceiver) {
            BroadcastHelper.unregisterReceiverQuietly(downloadCompleteReceiver);
            downloadCompleteReceiver = null;
        }
        if (null != downloadCountReceiver) {
            BroadcastHelper.unregisterReceiverQuietly(downloadCountReceiver);
            downloadCountReceiver = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setContentView(int layoutResID) {
        // No parent is passed to inflate, so the layout_ attributes on the layout's root are not
        // applied before it is added to the container.
        setContentView(inflater.inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // Any previous content is removed first, so the container holds at most one content view.
        if (childContainer.getChildCount() > 0) {
            childContainer.removeAllViews();
        }
        childContainer.addView(view);
    }

    /**
     * Defaults to false, in which case only the badge text is shown or hidden.
     */
    boolean keepMsgHidden = false;

    /**
     * Reads stat0 of HTApplication's message stats, treating null as 0. A count above 99 shows
     * "99+", and 1 to 99 show the number, for example 150 gives "99+" and 7 gives "7". Zero or
     * less hides the badge.
     */
    void refreshMsgBadge() {
        FeedStats msgCount = HTApplication.getMessageCount();
        long ms = 0;
        if(msgCount == null)
            ms = 0;
        else
            ms = msgCount.getStat0();
        TextView tvMsg = (TextView) findViewById(R.id.tv_msg);
        if (ms > 0) {
            tvMsg.setVisibility(View.VISIBLE);
            if (ms > 99)
                tvMsg.setText("99+");
            else
                tvMsg.setText(String.valueOf(msgCount.getStat0()));
        } else {
            tvMsg.setVisibility(View.GONE);
        }
    }

    void hideMsgBadge() {
        ((TextView) findViewById(R.id.tv_msg)).setVisibility(View.GONE);
    }

    /**
     * Queries live task counts from SessionManager and draws the badge with the same 99+ cap as
     * the message badge. It then stores the counts in HTApplication, so a later updateDmBadge in
     * any activity shows the same number.
     */
    void refreshDmBadge() {
        DownloadStats ds = SessionManager.getInstance().getTaskCounts();

        int dm = ds.getCount();
        TextView tvDm = (TextView) findViewById(R.id.tv_dm);
        if (ds.getCount() > 0) {
            tvDm.setVisibility(View.VISIBLE);
            if (dm > 99)
                tvDm.setText("99+");
            else
                tvDm.setText(String.valueOf(dm));
        } else {
            tvDm.setVisibility(View.GONE);
        }
        HTApplication.setDownloadCount(ds);
    }

    /**
     * Uses only the cached HTApplication counts without querying SessionManager. For example, a
     * cached count of 3 shows "3" and 0 hides the badge.
     */
    protected void updateDmBadge() {
        DownloadStats ds = HTApplication.getDownloadCount();

        int dm = ds.getCount();
        TextView tvDm = (TextView) findViewById(R.id.tv_dm);
        if (dm > 0) {
            tvDm.setVisibility(View.VISIBLE);
            if (dm > 99)
                tvDm.setText("99+");
            else
                tvDm.setText(String.valueOf(dm));
        } else {
            tvDm.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog cannot be cancelled, so only its confirm text closes it. It is shown only while
     * the activity is not finishing, though the confirm listener is attached either way.
     * DownloadCompleteReceiver calls this after logging the user out.
     */
    void showErrorDialog(String error) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setInverseBackgroundForced(true);
        View view = LayoutInflater.from(this).inflate(R.layout.include_dialog_one, null);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        tvMsg.setText(error);
        dialog.setCancelable(false);
        final AlertDialog ad = dialog.create();
        // The custom view is set with zero spacing on all four sides.
        ad.setView(view, 0, 0, 0, 0);
        if (!isFinishing()) {
            ad.show();
        }

        TextView btCancel = (TextView) view.findViewById(R.id.tv_confirm);
        btCancel.setText("确认");
        btCancel.setOnClickListener(new DialogDismissListener(this, ad));
    }

    /**
     * The hidden header is made INVISIBLE rather than GONE, so it keeps its space in the layout
     * while the other is shown.
     */
    public void switchSearchHeader(boolean isSearch) {
        if (isSearch) {
            findViewById(R.id.search_header).setVisibility(View.VISIBLE);
            findViewById(R.id.header).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.search_header).setVisibility(View.INVISIBLE);
            findViewById(R.id.header).setVisibility(View.VISIBLE);
        }
    }
}
