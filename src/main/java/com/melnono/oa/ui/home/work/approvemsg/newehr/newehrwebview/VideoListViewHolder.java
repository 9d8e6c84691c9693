/*
 * Holds one list row's WebView, taken from R.id.webview in initView right after the base holder
 * receives the inflated view; the cast assumes that view is a WebView.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview;

import android.view.View;
import android.webkit.WebView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class VideoListViewHolder extends BaseViewHolder {
    //h5页面
    public WebView webView;

    public VideoListViewHolder(View inflate) {
        super(inflate);
        initView();
    }

    private void initView() {
        this.webView = (WebView) $$(R.id.webview);
    }
}
