/*
 * Holds the avatar and user name of one list entry, both cast and bound in the constructor so the
 * binding code can set the picture and the name directly through the public fields.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class CarbonCopyItemViewHolder extends BaseViewHolder {
    public CircleImageView circleImageView;
    public TextView userNameTv;
    public CarbonCopyItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        circleImageView = (CircleImageView) $$(R.id.approve_node_notify_circleview);
        userNameTv = (TextView) $$(R.id.approve_node_notify_user_tv);
    }
}
