/*
 * Holds the urge-learn screen's views, a com.tencent.smtt WebView and a ProgressBar, which
 * initView fetches by id through $$ when the holder is constructed.
 */
package com.melnono.oa.ui.home.work.urgelearn;

import android.view.View;
import android.widget.ProgressBar;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.tencent.smtt.sdk.WebView;

public class UrgeLearnViewHolder extends BaseViewHolder {

    public WebView webView;
    public ProgressBar urgeProgressBar;


    public UrgeLearnViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        webView = (WebView) $$(R.id.mWebView);
        urgeProgressBar = (ProgressBar) $$(R.id.urgeProgressBar);
    }
}
