/*
 * Binds the four controls of the part-time manager screen from the inflated layout and exposes
 * them as public fields.
 */
package com.melnono.oa.ui.parttime;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class PartTimeManagerViewHolder extends BaseViewHolder {

    public LinearLayout outLl;
    public TextView addTv;//新增
    public TextView shenpiTv;// 我的审批
    public TextView mineTask;// 我的任务

    public PartTimeManagerViewHolder(View view) {
        super(view);
        // Views are looked up right after super(view), so all four fields are set by the time the
        // constructor returns.
        initView();
    }

    private void initView() {
        outLl = ($$(R.id.out_ll));
        addTv = ($$(R.id.add_tv));
        shenpiTv = ($$(R.id.shenpi_tv));
        mineTask = ($$(R.id.mine_task));

    }
}
