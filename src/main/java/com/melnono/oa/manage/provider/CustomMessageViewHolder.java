/*
 * Holder for a one-line custom message row that finds the title and content text views by id once,
 * when constructed. The adapter writes both title and content into titleTv and hides contentTv.
 */
package com.melnono.oa.manage.provider;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class CustomMessageViewHolder extends BaseViewHolder {

    public TextView titleTv;
    public TextView contentTv;

    public CustomMessageViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        titleTv = $$(R.id.title_tv);
        contentTv = $$(R.id.content_tv);
    }
}
