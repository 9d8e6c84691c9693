/*
 * Hosts a WebView on the configured email address. Links on that host stay inside the page, and
 * any other link goes to an external app. The back key walks the WebView history before it leaves
 * the activity, and the WebView is destroyed together with the activity.
 */
package com.melnono.oa.ui.home.work.email;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

/**
 * 网页邮箱：打开邮箱地址（登录时 WebviewUtil 已写好会话 cookie），在页内浏览，返回键先后退网页
 */
public class EmailActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_email;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setMidtText("邮箱");
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Only the view is captured here. onCreate configures it right after super.onCreate, so
        // this assignment must already have run by then.
        webView = view.findViewById(R.id.email_webview);
        return null;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Page scripts reach EmailJavaScriptinterface under the name "android".
        webView.addJavascriptInterface(new EmailJavaScriptinterface(this, webView), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Hosts are compared without regard to case, so a link whose host differs from the
                // configured one only in letter case still loads here. A null configured host
                // sends every link outside.
                String emailHost = Uri.parse(BaseConfig.INSTANCE.getmEmailUrl()).getHost();
                if (emailHost != null && emailHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    return false;
                }
                try {
                    EmailActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // 没有可打开该链接的应用时停留在当前页
                }
                // Returning true keeps the WebView from loading an outside link, even when no app
                // could open it.
                return true;
            }
        });
        webView.loadUrl(BaseConfig.INSTANCE.getmEmailUrl());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
