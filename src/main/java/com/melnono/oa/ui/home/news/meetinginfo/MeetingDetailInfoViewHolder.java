/*
 * Exposes the meeting details widgets in two parallel sets, primary and assist. Each set has a
 * network-address text, an identifying-code text and a copy button text view. All six are looked
 * up by id when the holder is constructed.
 */
package com.melnono.oa.ui.home.news.meetinginfo;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class MeetingDetailInfoViewHolder extends BaseViewHolder {
    public TextView primaryNetAddressTv;

    public TextView assistNetAddressTv;

    public TextView primaryIdentifyingCodeContentTv;

    public TextView assistIdentifyingCodeContentTv;

    public TextView primaryCopyBtn;

    public TextView assistCopyBtn;

    public MeetingDetailInfoViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        primaryNetAddressTv = $$(R.id.pc_netaddress_content_tv);
        assistNetAddressTv = $$(R.id.assist_pc_netaddress_content_tv);
        primaryIdentifyingCodeContentTv = $$(R.id.identifying_code_content_tv);
        assistIdentifyingCodeContentTv = $$(R.id.assist_identifying_code_content_tv);
        // The copy buttons are plain TextViews, and no click handling is attached in this holder.
        primaryCopyBtn = $$(R.id.primary_speak_copy_btn_tv);
        assistCopyBtn = $$(R.id.assist_speak_copy_btn_tv);
    }
}
