/*
 * Holds one row of the personal achievements list: cycle time, name, file name, status and result
 * labels, a finish icon, and a self evaluation label inside its own container.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class MyAchievementsContentViewHolder extends BaseViewHolder {
    public TextView cycleTimeTv;
    public TextView nameTv;
    public TextView fileNameTv;
    public TextView statusTv;
    public TextView resultTv;
    public ImageView finishIv;
    public TextView selfEvaluationTv;
    public LinearLayout selfEvaluationLl;


    public MyAchievementsContentViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        cycleTimeTv = $$(R.id.cycle_time_tv);
        finishIv = $$(R.id.finish_iv);
        statusTv = $$(R.id.status_tv);
        nameTv = $$(R.id.name_tv);
        fileNameTv = $$(R.id.file_name_tv);
        resultTv = $$(R.id.result_tv);
        // Self evaluation exposes both its container and its label, so callers can toggle the
        // block apart from setting its text.
        selfEvaluationLl = $$(R.id.self_evaluation_ll);
        selfEvaluationTv = $$(R.id.self_evaluation_tv);
    }
}
