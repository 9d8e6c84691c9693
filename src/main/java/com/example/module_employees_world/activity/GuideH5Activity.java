/*
 * Shows a guide page in a watermarked WebView under a top bar. A non-empty url extra is loaded
 * directly; otherwise the content extra is rendered as HTML. Links open inside the same WebView,
 * and a progress bar follows loading until the page finishes.
 */
package com.example.module_employees_world.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
 * 引导页的详情：有链接打开链接，否则显示引导内容（HTML）。extras：url、title、content。
 */
public class GuideH5Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views by id.
        setContentView(R.layout.activity_web);
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#007AFF"));
        initView(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TopBarView topBarView = findViewById(R.id.topbarview_web);
        ProgressBar progressBar = findViewById(R.id.progressBar_live);
        WaterMarkWebView webView = findViewById(R.id.webView);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        // An empty or missing title falls back to the fixed module name.
        topBarView.getCenterTextView().setText(TextUtils.isEmpty(title) ? "员工天地" : title);
        topBarView.getLeftImageButton().setOnClickListener(v -> finish());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hidden for good once any page finishes, so later navigations show no bar.
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });
        // The url extra wins; content is used only when url is null or empty.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            // A null base URL gives the HTML no origin to resolve relative links against, and null
            // content becomes an empty page rather than being passed on.
            webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }
}
