/*
 * Holds the single image view of one picture cell, looked up once by id in the constructor so an
 * adapter can bind an image to it.
 */
package com.melnono.oa.ui.home.work.approvemsg.vacationapply;

import android.view.View;
import android.widget.ImageView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class VacationPicViewHolder extends BaseViewHolder {
    public ImageView imageView;
    public VacationPicViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        imageView = $$(R.id.leave_apply_pic);
    }
}
