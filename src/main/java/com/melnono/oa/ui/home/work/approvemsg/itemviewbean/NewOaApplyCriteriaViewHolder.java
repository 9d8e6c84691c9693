/*
 * Holder for a row where the applicable standard is picked; it exposes just the container layout
 * and sets no listener or content itself.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.LinearLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 流程选择适用标准
 *
 *
 */
public class NewOaApplyCriteriaViewHolder extends BaseViewHolder {


    public LinearLayout criteriaSelectLl;

    public NewOaApplyCriteriaViewHolder(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {
        criteriaSelectLl = $$(R.id.criteria_select_ll);
    }

}
