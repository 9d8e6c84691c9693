/*
 * Looks up the text view, scroll view and linear layout of the message detail layout once, at
 * construction, and exposes them as public fields for MessageDetailActivity.
 */
package com.melnono.oa.ui.home.im.messagedetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class MessageDetailViewHolder extends BaseViewHolder {
    public TextView mTv;
    public ScrollView mScrollView;
    public LinearLayout mLl;
    protected MessageDetailViewHolder(View contentView) {
        super(contentView);
        // Runs after the base constructor has received the content view that $$ searches.
        initView();
    }

    private void initView() {
        mTv = $$(R.id.text);
        mScrollView = $$(R.id.scroll_view);
        mLl = $$(R.id.linear_layout);
    }
}
