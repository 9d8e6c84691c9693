/*
 * Binds a header holding the computer_appy_task_et input, the reason_title_tv,
 * reason_wordaccount_tv and redstar_tv texts, line_view, top_high_view and three further texts.
 * The whole item view is kept in totalView before initView runs, and type starts at 0.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class FenXiaoHuoDongYongShuHeadViewHolder extends BaseViewHolder{

    public TextView hdyssyjssjTv,hdyssykssjTv,xgsybTv,reasonTitleTv,reasonAmountTv,redstarTv;
    public View lineView;
    public EditText computerAppyTaskEt;
    public View topHighView;
    public int type = 0;
    public View totalView;

    public FenXiaoHuoDongYongShuHeadViewHolder(View itemView) {
        super(itemView);
        this.totalView = itemView;
        initView();
    }

    private void initView() {
        computerAppyTaskEt = $$(R.id.computer_appy_task_et);
        // reasonAmountTv is bound to reason_wordaccount_tv, not to an id named after the field.
        reasonAmountTv = $$(R.id.reason_wordaccount_tv);
        reasonTitleTv = $$(R.id.reason_title_tv);
        lineView = $$(R.id.line_view);
        redstarTv = $$(R.id.redstar_tv);
        topHighView = $$(R.id.top_high_view);
        xgsybTv = $$(R.id.xgsyb_tv);
        hdyssykssjTv = $$(R.id.hdyssykssj_tv);
        hdyssyjssjTv = $$(R.id.hdyssyjssj_tv);
    }
}
