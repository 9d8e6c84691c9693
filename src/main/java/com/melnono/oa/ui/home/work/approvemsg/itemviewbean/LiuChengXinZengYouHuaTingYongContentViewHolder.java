/*
 * Holds references to the parts of a form content row: title, required-mark and tip labels, a
 * nested list, a multi-line text field with reason title and count labels, and separator views. It
 * binds them once in the constructor and adds no behaviour. Filling text, setting visibility and
 * driving the nested list are left to the code that uses the holder.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 流程新增(增、修改、移动、停用、删除)(*为必填项,不可为空)item下的内容
 *
 *
 */
public class LiuChengXinZengYouHuaTingYongContentViewHolder extends BaseViewHolder {


    public TextView computerpicInfoTv, titleTv, tipTv, click_tv, reasonAmountTv, reasonTitleTv, redstarTv,tips_tv;
    public RecyclerView computerRecycleview;
    public EditText computerAppyTaskEt;
    public View  lineView, totalView,topHighView;


    public LiuChengXinZengYouHuaTingYongContentViewHolder(View itemView) {
        super(itemView);

        initView();
    }

    /**
     * Runs once from the constructor, so the fields are assigned before any binding code reads
     * them.
     */
    private void initView() {

        computerpicInfoTv = $$(R.id.computerpic_info_tv);
        // Nested list inside the row; no layout manager or adapter is set on it here.
        computerRecycleview = $$(R.id.computer_recycleview);
        titleTv = $$(R.id.title_tv);
        redstarTv = $$(R.id.redstar_tv);
        tipTv = $$(R.id.tip_tv);
        tips_tv = $$(R.id.tips_tv);

        click_tv= $$(R.id.click_tv);

        computerAppyTaskEt = $$(R.id.computer_appy_task_et);

        reasonAmountTv = $$(R.id.reason_wordaccount_tv);
        reasonTitleTv = $$(R.id.reason_title_tv);
        lineView = $$(R.id.line_view);
        redstarTv = $$(R.id.redstar_tv);
        topHighView = $$(R.id.top_high_view);




    }


}
