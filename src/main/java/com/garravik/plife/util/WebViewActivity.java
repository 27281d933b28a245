/*
 * In-app browser screen: the caller passes the page address in the url extra and the header text
 * in the title extra. The views are bound, the header's left button closes the activity, the
 * WebView is configured, and only then is the page loaded. With no url the view stays blank.
 */
package com.garravik.plife.util;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.garravik.plife.activity.BaseActivity;

import wolfwei.ui.TextHeader;

public class WebViewActivity extends BaseActivity {
    @Bind(R.id.header)
    TextHeader header;
    public static final String TITLE = "title";
    public static final String BUNDLE_URL = "url";
    @Bind(R.id.mwebview)
    WebView mwebview;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.web);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String url= getIntent().getStringExtra(BUNDLE_URL);
        String title= getIntent().getStringExtra(TITLE);
        // Binding must come before any use of header or mwebview, which are null until then.
        ButterKnife.bind(this);
        header.setText_middle(title).setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
        initmwebview();
        if(url!=null)
        mwebview.loadUrl(url);
    }
    private void initmwebview(){
        mwebview.getSettings().setJavaScriptEnabled(true);
        mwebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mwebview.getSettings().setBuiltInZoomControls(false);
        mwebview.getSettings().setDisplayZoomControls(false);
        mwebview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        mwebview.setVisibility(View.VISIBLE);
        // Overview mode with a wide viewport zooms pages out to fit the screen width.
        mwebview.getSettings().setLoadWithOverviewMode(true);
        mwebview.getSettings().setUseWideViewPort(true);
        // Pages are always fetched from the network rather than from the HTTP cache.
        mwebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        mwebview.getSettings().setDomStorageEnabled(true);
        String cacheDirPath = getCacheDir().getAbsolutePath()+"/mwebviewCache";
        mwebview.getSettings().setDatabasePath(cacheDirPath);
        mwebview.getSettings().setAppCachePath(cacheDirPath);
        mwebview.getSettings().setAppCacheEnabled(false);
        // Page scripts see the activity itself as window.android. From API 17 only its
        // @JavascriptInterface methods are callable, and below that level the bridge is not added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mwebview.addJavascriptInterface(this,"android");
        }
        // Downloads are ignored, so tapping a download link does nothing.
        mwebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            }
        });

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        mwebview.setWebViewClient(new WebViewClient());

        // The default WebChromeClient lets JavaScript dialogs such as alert appear.
        mwebview.setWebChromeClient(new WebChromeClient());

    }
}
