/*
 * Holds the NiceImageView of one picture cell, looked up by id in the constructor.
 * NewOaAddPicAdapter creates these holders and loads images into them.
 */
package com.melnono.oa.ui.home.work.checkin;

import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.customeview.NiceImageView;

public class ImageItemViewHolder extends BaseViewHolder {
    public NiceImageView picIv;

    public ImageItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        picIv = $$(R.id.pic_iv);
    }
}
