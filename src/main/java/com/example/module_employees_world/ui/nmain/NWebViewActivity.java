/*
 * Hosts a watermarked WebView that loads the url extra and mirrors the page into the top bar. The
 * page title becomes the bar text, and load progress drives a progress bar that is hidden once a
 * page finishes. The back button walks the WebView history before it closes the activity. onCreate
 * sets the layout and calls initView itself; setListener and processLogic stay empty.
 */
package com.example.module_employees_world.ui.nmain;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.example.module_employees_world.R;
import com.example.module_employees_world.view.WaterMarkWebView;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.view.TopBarView;

/**
 * 员工天地里的 H5 页面（如工单）。extras：url；pageSign 标明来源页面。
 */
public class NWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#007AFF"));
        initView(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TopBarView topBarView = findViewById(R.id.topbarview_web);
        ProgressBar progressBar = findViewById(R.id.progressBar_live);
        WaterMarkWebView webView = findViewById(R.id.webView);
        // Back steps through pages visited inside the WebView first, and calls finish() only when
        // there is no history left.
        topBarView.getLeftImageButton().setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        // JavaScript and DOM storage are turned on for the H5 pages.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is hidden at the first finished page, and nothing here makes it visible
                // again for later navigations.
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                topBarView.getCenterTextView().setText(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }
}
