/*
 * Holder for a problem row that looks up problemTv by the id problem_tv once, when constructed.
 */
package com.melnono.oa.manage.provider;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class CustomMessageProblemViewHolder extends BaseViewHolder {
    public TextView problemTv;

    public CustomMessageProblemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        problemTv = $$(R.id.problem_tv);
    }
}
