/*
 * Opens a game's cloud-drive download page in a WebView. onCreate reads GameInfo, pan name, retry
 * flag and click position from the intent, picks a title from the pan name, enables JavaScript
 * with a bridge named "Android", fits the page to the screen, turns on caching and loads the game
 * URL; helper classes handle page events, downloads, reload and back presses. startDownload either
 * hands the URL to ToastUtil.openUrl or gives the game to SessionManager. The back key steps back
 * in web history while backMode is "false" and finishes otherwise.
 */
package com.welvavan.gametools.ui.game;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.api.data.crack.GameInfo;
import com.welvavan.gametools.api.net.request.game.NetPanRequest;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.gametools.widget.GameBizUtil;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.downloadmanager.SessionManager;
import com.noroot.gametools.R;

public class NetPanActivity extends BaseFrameActivity
{
    /**
     * Compared against the "panName" extra to choose the title.
     */
    private final String baiduPan = "baidu";
    private final String huaweiPan = "huawei";
    private final String qihoo360Pan = "360";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only acts when the page has history; otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack())
        {
            if (backMode.equals("false"))
                webView.goBack();
            else
                finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    WebView webView;
    GameInfo gameInfo;
    String panName;
    boolean retry = false;
    NetPanRequest netPanPresenter = new NetPanRequest();
    /**
     * Read in onKeyDown: "false" means go back in the page history, any other value closes the
     * activity.
     */
    String backMode = "false";
    private WebViewClient webClient = new NetPanWebViewClient(this);
    private String url;
    private String clickPos;

    private void initHeader()
    {
        msgLayout.setVisibility(View.GONE);
        dmLayout.setVisibility(View.GONE);

        // right
        ImageButton img = (ImageButton) this.findViewById(R.id.sys_header_right_img);
        img.setImageResource(R.drawable.ic_header_refresh);
        img.setVisibility(View.VISIBLE);
        img.setOnClickListener(new NetPanReloadListener(this));
        // back
        ImageButton backBtn = (ImageButton) this.findViewById(R.id.sys_header_back);
        backBtn.setOnClickListener(new NetPanBackListener(this));
    }

    /**
     * Logs the download first, so it is recorded on both paths; when checkBiz passes or flag three
     * is set the URL is opened and no session is created.
     */
    void startDownload(GameInfo info)
    {
        Analytics.getInstance().recordDownload(info.getAppId(), info.getBiz(), clickPos, false);
        if(GameBizUtil.checkBiz(info.getBiz()) || HTApplication.getDataManager().getFlagThree())
        {
            ToastUtil.openUrl(this, info.getUrl());
            return;
        }
        SessionManager.getInstance().obtainSession(info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        this.gameInfo = (GameInfo) this.getIntent().getParcelableExtra("gameInfo");
        this.url = gameInfo.getUrl();
        this.panName = this.getIntent().getStringExtra("panName");
        this.retry = this.getIntent().getBooleanExtra("retry", false);
        this.clickPos = this.getIntent().getStringExtra("clickPos");
        if (this.panName.equals(baiduPan))
            titleText.setText("百度网盘");
        else if (this.panName.equals(huaweiPan))
            titleText.setText("华为网盘");
        else if (this.panName.equals(qihoo360Pan))
            if (gameInfo.getExtract360() != null && gameInfo.getExtract360().length() > 0)
                titleText.setText("360网盘提取码" + gameInfo.getExtract360());
            else
                titleText.setText("360网盘");
        else
            titleText.setText("网盘");

        webView = (WebView) this.findViewById(R.id.webview);

        webView.getSettings().setJavaScriptEnabled(true);
        // Pages loaded in this view can call NetPanHolder through the JavaScript name "Android".
        webView.addJavascriptInterface(new NetPanHolder(this, this), "Android");
        // 自适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.setInitialScale(39);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // charset
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // cache options
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebChromeClient(new NetPanChromeClient(this));
        setLoadingVisible(true);
        webView.loadUrl(url);
        webView.setDownloadListener(new NetPanDownloadListener(this));
        webView.setWebViewClient(webClient);
        // Hides the msgLayout and dmLayout header areas and wires the refresh and back buttons.
        this.initHeader();
    }
}
