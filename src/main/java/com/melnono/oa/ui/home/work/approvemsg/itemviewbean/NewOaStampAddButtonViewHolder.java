/*
 * Binds a row holding a LinearLayout named addUseDetails and a comment text view. Only the
 * references are stored; no click handling is attached to addUseDetails in this class.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaStampAddButtonViewHolder extends BaseViewHolder {
    public LinearLayout addUseDetails;
    public TextView commentTv;

    public NewOaStampAddButtonViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        addUseDetails = (LinearLayout) $$(R.id.add_use_details);
        commentTv = (TextView) $$(R.id.comment_tv);
    }
}
