/*
 * Holder for a row with only a click-to-select line: a layout, its title label and its value
 * label. They are bound once in the constructor and no listeners are set, so taps and text are
 * handled by the code that uses it.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 多输入框
 *
 *
 */
public class MuiltInputItemViewHolder1 extends BaseViewHolder {


    public LinearLayout select_click_ll1;
    public TextView  select_title_click_tv1,select_click_tv1;

    public MuiltInputItemViewHolder1(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {

        select_click_ll1 = $$(R.id.select_click_ll1);
        select_title_click_tv1 = $$(R.id.select_title_click_tv1);
        select_click_tv1 = $$(R.id.select_click_tv1);


    }


}
