/*
 * Finds the screen's single WebView through $$ as soon as the holder is constructed, so the
 * activity can use the webView field immediately.
 */
package com.melnono.oa.ui.commonui.showexcel;

import android.view.View;
import android.webkit.WebView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ShowExcelViewHolder extends BaseViewHolder {

    public WebView webView;




    public ShowExcelViewHolder(View contentView) {
        super(contentView);
        initView();
    }

    private void initView() {

        /**此处$$为根布局中的子控件，方便调用**/

            webView = $$(R.id.webview);

    }
}
