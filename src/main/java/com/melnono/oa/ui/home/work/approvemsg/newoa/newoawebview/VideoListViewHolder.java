/*
 * Caches the views of a web screen once, in the constructor. These are a com.tencent.smtt WebView,
 * a back icon, the title bar, and a network-error layout with a reload text.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.tencent.smtt.sdk.WebView;

public class VideoListViewHolder extends BaseViewHolder {
    public WebView webView;
    public ImageView backVideoIv;
    public RelativeLayout mTitleBar;
    public RelativeLayout mNetErrorLl;
    public TextView mReLoadTv;

    public VideoListViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Every id is looked up through the base class's $$ helper, so each one must exist in the
     * layout that itemView was inflated from.
     */
    private void initView() {
        webView = $$(R.id.webview);
        backVideoIv = $$(R.id.video_back_iv);
        mTitleBar = $$(R.id.common_title_ui_rl);
        mNetErrorLl = $$(R.id.approval_net_error_layout_rl);
        mReLoadTv = $$(R.id.reload_data_tv);
    }
}
