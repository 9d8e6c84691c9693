/*
 * Holds the two views the overtime page uses: the form list, and an image that sets the floating
 * help icon's starting position.
 */
package com.melnono.oa.ui.home.work.workovertime;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * @Description 加班申请的view封装类
 */
public class WorkOvertimeViewHolder extends BaseViewHolder {

    /**
     * 加班申请列表
     */
    public RecyclerView recyclerView;

    public ImageView noViewIv;

    public WorkOvertimeViewHolder(View rootView) {
        super(rootView);
        // Both fields are filled here in the constructor, so they are ready for the activity's
        // initControl.
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        recyclerView = $$(R.id.workovertime_recycleview);

        noViewIv = $$(R.id.no_view_iv);
    }
}
