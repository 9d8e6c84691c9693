/*
 * Holds the video list screen's web view, back icon, title bar, network-error layout and reload
 * text, all set once in the constructor from their layout resource ids.
 */
package com.melnono.oa.ui.home.work.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.tencent.smtt.sdk.WebView;

public class VideoListViewHolder extends BaseViewHolder {
    public WebView webView;
    public ImageView backVideoIv;//返回
    public RelativeLayout mNetErrorLl;
    public TextView mReLoadTv;
    public RelativeLayout mTitleBar;


    public VideoListViewHolder(View view) {
        super(view);
        // Runs right after the base constructor, so every field is set before any caller receives
        // the holder.
        initView();
    }

    private void initView() {
        webView = $$(R.id.webview);
        backVideoIv = $$(R.id.video_back_iv);
        mTitleBar = $$(R.id.common_title_ui_rl);
        mNetErrorLl = $$(R.id.approval_net_error_layout_rl);
        mReLoadTv = $$(R.id.reload_data_tv);
    }
}
