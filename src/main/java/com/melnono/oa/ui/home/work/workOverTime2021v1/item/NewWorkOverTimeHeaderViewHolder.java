/*
 * Keeps the views of one list row from the overtime screen in public fields: a user name, start
 * and end time text, an add-person row, a head layout and a nested recycler list. The constructor
 * fills all six fields through initView, each assigned from $$ with an id from the row's layout,
 * so an adapter can bind them right after construction.
 */
package com.melnono.oa.ui.home.work.workOverTime2021v1.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.workbenchFragment.NestRecyclerView;

public class NewWorkOverTimeHeaderViewHolder extends BaseViewHolder {

    public TextView userNameTv;
    public TextView startTimeTv;
    public TextView endTimeTv;
    public LinearLayout addPersonLl;
    public RelativeLayout headRl;
    public NestRecyclerView recyclerView;

    public NewWorkOverTimeHeaderViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {

        userNameTv = $$(R.id.workover_username_tv);
        startTimeTv = $$(R.id.workover_starttime_tv);
        endTimeTv = $$(R.id.workover_stoptime_tv);
        addPersonLl = $$(R.id.add_person_ll);
        headRl = $$(R.id.head_rl);
        recyclerView = $$(R.id.recycler_view);
    }
}
