/*
 * Holds the views of one deferred-attendance item. Each view is looked up once in the constructor
 * through the $$ helper from BaseViewHolder and exposed as a public field, so binding code can set
 * it directly without repeated lookups.
 */
package com.melnono.oa.ui.home.work.deferredattendance;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 推迟考勤
 */
public class DeferredAttendanceViewHolder extends BaseViewHolder {

    public TextView userNameTv ;
    public TextView selectTimeTv ;
    public TextView witnessTv;
    public EditText editText ;
    public TextView reasonAmountTv;
    public TextView computerpicInfoTv;
    public RecyclerView computerRecycleview;
    public TextView titleTv;
    public TextView redstarTv;
    public TextView tipTv;
    public TextView tips_tv;
    public View boldView;
    public TextView click_tv;
    public TextView budakaiTypeTv;
    public TextView qingjiaTypeTv;
    public RelativeLayout qingjiaTypeRl;
    public ImageView noViewIv;

    /**
     * initView runs in the constructor, so every field is set before the holder can be used.
     */
    public DeferredAttendanceViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Each cast must match the view's class in the layout, or construction throws
     * ClassCastException. boldView stays a plain View, so any view type works for it.
     */
    private void initView() {
        userNameTv = (TextView) $$(R.id.deferredattendance_username_tv);
        selectTimeTv = (TextView) $$(R.id.deferredattendance_time_tv);
        witnessTv = (TextView) $$(R.id.witness_tv);
        editText = (EditText) $$(R.id.deferredattend_et);
        reasonAmountTv = (TextView) $$(R.id.reason_wordaccount_tv);
        computerpicInfoTv = (TextView) $$(R.id.computerpic_info_tv);
        computerRecycleview = (RecyclerView) $$(R.id.computer_recycleview);
        titleTv = (TextView) $$(R.id.title_tv);
        redstarTv = (TextView) $$(R.id.redstar_tv);
        tipTv = (TextView) $$(R.id.tip_tv);
        tips_tv = (TextView) $$(R.id.tips_tv);
        boldView = $$(R.id.bold_view);
        click_tv = (TextView) $$(R.id.click_tv);
        budakaiTypeTv = (TextView) $$(R.id.budakai_type_tv);
        qingjiaTypeTv = (TextView) $$(R.id.qingjia_type_tv);
        qingjiaTypeRl = (RelativeLayout) $$(R.id.qingjia_type_rl);
        noViewIv = (ImageView) $$(R.id.no_view_iv);
    }

}
