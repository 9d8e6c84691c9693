/*
 * Row holder for an approval message. It exposes the views for the message icon, content, time,
 * type label and read-status indicator, each looked up by id when the holder is built.
 */
package com.melnono.oa.ui.home.news.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ApproveItem extends BaseViewHolder{
    public LinearLayout rootLinearLayout;

    public ImageView messageIconIv;

    public TextView notifyContentTv;

    public TextView notifyTimeTv;

    public ImageView redPointIv;

    public TextView notifyTypeTv;


    public ApproveItem(View rootView) {
        super(rootView);

        initView();
    }

    private void initView() {
        messageIconIv = $$(R.id.message_icon_iv);
        notifyTimeTv = $$(R.id.notify_time_tv);
        notifyContentTv = $$(R.id.notify_content_tv);
        // The read-status view is held in the field named redPointIv.
        redPointIv = $$(R.id.read_status_iv);
        notifyTypeTv = $$(R.id.notify_type_tv);
    }
}
