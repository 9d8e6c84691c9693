/*
 * Holds the meeting message screen's role, PC login address, attend code and copy views. Each is
 * assigned from the layout by id when the holder is constructed.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.meetingmsg;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class MeetingMsgViewHolder extends BaseViewHolder {


    public TextView roleTv;
    public TextView loginAddressTv;
    public TextView attendCodeTv;
    public TextView copyTv;

    public MeetingMsgViewHolder(View contentView) {
        super(contentView);
        initView();
    }

    private void initView() {

        roleTv = $$(R.id.role_tv);
        loginAddressTv = $$(R.id.pc_login_netaddress_tv);
        attendCodeTv = $$(R.id.attend_code_tv);
        copyTv = $$(R.id.primary_speak_copy_btn_tv);

    }
}
