/*
 * Holder for a question row. It keeps the row's root view for long-press callbacks and looks up
 * two text lines and a finger image by id once, when constructed.
 */
package com.melnono.oa.manage.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class CustomMessageQandAViewHolder extends BaseViewHolder {

    public TextView content1Tv;
    public TextView content2Tv;
    public ImageView fingerIv;
    /**
     * Exposed so the adapter can hand the whole row to long-press listeners.
     */
    public View view;

    public CustomMessageQandAViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        initView();
    }

    private void initView() {
        content1Tv = $$(R.id.content1_tv);
        content2Tv = $$(R.id.content2_tv);
        fingerIv = $$(R.id.finger_iv);
    }
}
