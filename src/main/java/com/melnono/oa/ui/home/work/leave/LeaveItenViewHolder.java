/*
 * Holds one attachment tile's picture view and its delete icon, found once when the holder is
 * built so LeaveAdapter can reuse them on each bind.
 */
package com.melnono.oa.ui.home.work.leave;

import android.view.View;
import android.widget.ImageView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class LeaveItenViewHolder extends BaseViewHolder {

    public ImageView iconIv;
    public ImageView deleteIconIv;

    public LeaveItenViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        iconIv = (ImageView) $$(R.id.leave_pic_iv);
        deleteIconIv = (ImageView) $$(R.id.clear_pic_icon_iv);
    }
}
