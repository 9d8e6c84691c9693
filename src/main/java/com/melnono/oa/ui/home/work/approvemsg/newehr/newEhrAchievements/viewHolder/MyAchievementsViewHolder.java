/*
 * Holds the personal achievements list screen: the result list, an outer layout, and three filter
 * headers for cycle, department and result, each a container paired with an icon.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class MyAchievementsViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public RelativeLayout totalRl;

    /**
     * The three filters share one shape, a LinearLayout container with an ImageView, so binding
     * code can treat them alike.
     */
    public LinearLayout cycleLl;
    public ImageView cycleIv;
    public LinearLayout departmentLl;
    public ImageView departmentIv;
    public LinearLayout resultLl;
    public ImageView resultIv;

    public MyAchievementsViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.apply_rc);
        totalRl = $$(R.id.total_rl);


        cycleLl = $$(R.id.cycle_ll);
        cycleIv = $$(R.id.cycle_iv);
        departmentLl = $$(R.id.department_ll);
        departmentIv = $$(R.id.department_iv);
        resultLl = $$(R.id.result_ll);
        resultIv = $$(R.id.result_iv);
    }
}
