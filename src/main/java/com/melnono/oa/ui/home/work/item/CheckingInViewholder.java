/*
 * Row holder that, once constructed, has looked up by id a date text, two more text views, two
 * image views and the enclosing RelativeLayout, and exposes them all as public fields. It sets no
 * text, images or listeners itself; whatever binds the row fills these views.
 */
package com.melnono.oa.ui.home.work.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * Description:打卡板块
 */

public class CheckingInViewholder extends BaseViewHolder {

    public TextView checkingInDateTv;//日期
    public TextView beginWorkTv;//签到
    public TextView endWorkTv;//签退
    public ImageView checkingInWorkImageIv;//头像图片
    public ImageView checkingInLogoIv;//考勤logo图标
    public RelativeLayout mCheckingInLayout;

    public CheckingInViewholder(View v) {
        super(v);
        initView();
    }

    private void initView() {
        checkingInDateTv = ($$(R.id.checkingin_date_tv));
        checkingInWorkImageIv = ($$(R.id.checkingin_work_image_iv));
        beginWorkTv = ($$(R.id.begin_work_tv));
        endWorkTv = ($$(R.id.end_work_tv));
        checkingInLogoIv = $$(R.id.checking_in_logo_iv);
        mCheckingInLayout = $$(R.id.checkingin_layout);
    }
}
