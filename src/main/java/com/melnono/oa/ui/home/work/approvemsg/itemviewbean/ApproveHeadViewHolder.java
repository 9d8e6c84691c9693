/*
 * Holds the header views of an approval item: a round avatar, a user name, a status text and a
 * status icon. All of them are bound once in the constructor, so binding code can set them
 * directly through the public fields.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ApproveHeadViewHolder extends BaseViewHolder {
    public CircleImageView circleImageView;
    public TextView userNameTv;
    public TextView statusTv;
    public ImageView statusUpIv;

    public ApproveHeadViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        circleImageView = $$(R.id.bussiness_trip_circleview);
        userNameTv = $$(R.id.username);
        statusTv = $$(R.id.status);
        statusUpIv = $$(R.id.status_image_up_iv);
    }
}
