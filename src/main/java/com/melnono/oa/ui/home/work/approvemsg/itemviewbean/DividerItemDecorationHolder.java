/*
 * Wraps a divider row whose one bound widget, the divider_decoration_ll LinearLayout, is assigned
 * in initView during construction.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.LinearLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class DividerItemDecorationHolder extends BaseViewHolder {

    public LinearLayout linearLayout;


    public DividerItemDecorationHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        linearLayout = $$(R.id.divider_decoration_ll);
    }
}
