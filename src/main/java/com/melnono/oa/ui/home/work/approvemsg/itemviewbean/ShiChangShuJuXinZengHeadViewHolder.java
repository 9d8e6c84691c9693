/*
 * Binds the three TextViews of a header row from their ids when the holder is built; unlike the
 * content holders, it neither tags the item view nor keeps it in a field.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ShiChangShuJuXinZengHeadViewHolder extends BaseViewHolder{
    public TextView hdlxTv;
    public TextView hdqdTv;
    public TextView ksxmTv;

    public ShiChangShuJuXinZengHeadViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        hdlxTv = ((TextView) $$(R.id.hdlx_tv));
        hdqdTv = ((TextView) $$(R.id.hdqd_tv));
        ksxmTv = ((TextView) $$(R.id.ksxm_tv));
    }
}
