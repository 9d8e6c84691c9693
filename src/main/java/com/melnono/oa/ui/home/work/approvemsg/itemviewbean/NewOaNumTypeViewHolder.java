/*
 * Binds three widgets of one list row: text views for the flow number and flow type content, and
 * an image view named statusImageDownIv. initView runs in the constructor, so all fields are set
 * before the holder is used.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaNumTypeViewHolder extends BaseViewHolder {
    public TextView flowNumberContentTv;
    public TextView flowTypeContentTv;
    public ImageView statusImageDownIv;

    public NewOaNumTypeViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        flowNumberContentTv = (TextView) $$(R.id.flow_number_content_tv);
        flowTypeContentTv = (TextView) $$(R.id.flow_type_content_tv);
        statusImageDownIv = (ImageView) $$(R.id.status_image_down_iv);
    }
}
