/*
 * Hosts a WebView. onCreate reads the extras and sets up the header with a refresh button and a
 * back handler. It then configures the WebView with JavaScript, DOM storage and the page, chrome
 * and download listeners, shows the loading state and loads the url. onKeyDown decides what the
 * hardware back key does.
 */
package com.welvavan.gametools.ui.discovery;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.noroot.gametools.R;

/**
 * Web page (cards, H5 games, courses): extras "url", "title" and "finishOnBack" ("false" steps
 * back through the page history before closing, any other value closes at once).
 */
public class CardGameActivity extends BaseFrameActivity
{
  WebView webView;
  /**
   * Stays "false" when the extra is absent, so by default back walks through the page history.
   */
  String finishOnBack = "false";

  void showLoading(boolean visible)
  {
    setLoadingVisible(visible);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back is intercepted only when the page has history; otherwise the base activity's default
    // back handling runs.
    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
    {
      if (finishOnBack.equals("false"))
        webView.goBack();
      else
        finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);
    String url = getIntent().getStringExtra("url");
    String title = getIntent().getStringExtra("title");
    if (getIntent().getStringExtra("finishOnBack") != null)
      finishOnBack = getIntent().getStringExtra("finishOnBack");
    // A missing title extra gives an empty header instead of null.
    titleText.setText(title == null ? "" : title);

    msgLayout.setVisibility(View.GONE);
    dmLayout.setVisibility(View.GONE);
    ImageButton img = (ImageButton) findViewById(R.id.sys_header_right_img);
    img.setImageResource(R.drawable.ic_header_refresh);
    img.setVisibility(View.VISIBLE);
    img.setOnClickListener(new CardGameReloadListener(this));
    backButton.setOnClickListener(new CardGameBackListener(this));

    webView = (WebView) findViewById(R.id.webview);
    webView.getSettings().setJavaScriptEnabled(true);
    // Page scripts see a ContextHolder built on this activity as the global object named Android.
    webView.addJavascriptInterface(new ContextHolder(this, this), "Android");
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setDefaultTextEncodingName("utf-8");
    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    webView.getSettings().setDomStorageEnabled(true);
    webView.setWebChromeClient(new CardGameChromeClient(this));
    webView.setWebViewClient(new CardGameWebViewClient(this));
    webView.setDownloadListener(new CardGameDownloadListener(this));
    // The clients and listeners are attached before loadUrl, so they already see this first load.
    showLoading(true);
    webView.loadUrl(url);
  }
}
