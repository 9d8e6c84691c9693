/*
 * Shows a remote spreadsheet inside a WebView by passing the "url" intent extra to the Office
 * Online viewer as its src parameter. onCreate reads the extra and calls initControl, which
 * configures the WebView held by the view holder that initViewBean creates and then loads the
 * viewer page.
 */
package com.melnono.oa.ui.commonui.showexcel;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class ShowExcelActivity extends BaseActivity<IShowExcelContract.IShowExcelView, ShowExcelPresenter> implements IShowExcelContract.IShowExcelView {

    /**
     * 布局模板
     */
    private ShowExcelViewHolder showExcelViewHolder;
     private String  url;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_showexcel;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves url null, in which case the WebView is set up but nothing is
        // loaded.
        url = getIntent().getStringExtra("url");
        initControl();

    }

    /**
     * Dereferences showExcelViewHolder, so initViewBean must already have run by the time this is
     * called; JavaScript and the wide viewport are enabled for the viewer page.
     */
    private void initControl() {
        showExcelViewHolder.webView.setVisibility(View.VISIBLE);
        showExcelViewHolder.webView.setWebViewClient(new AppWebViewClients());
        showExcelViewHolder.webView.getSettings().setJavaScriptEnabled(true);
        showExcelViewHolder.webView.getSettings().setUseWideViewPort(true);
        if (url != null) {
            // 通过 Office Online 预览表格文件
            showExcelViewHolder.webView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src='"+Uri.encode(url)+"'");
        }
    }

    public class AppWebViewClients extends WebViewClient {
        /**
         * Every link followed in the page is loaded in this same WebView and reported as handled
         * by returning true, so navigation stays inside the app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        return showExcelViewHolder = new ShowExcelViewHolder(contentView);
    }

    @Override
    protected void handleEventBus(EventBusEntity entity) {

    }

    @Override
    protected ShowExcelPresenter initPresenter() {
        return null;
    }


}
