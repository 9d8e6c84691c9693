/*
 * Holds the containers of an achievements edit section as public fields: a nested list, a visible
 * layout, a total layout and a no-view layout, each set once in the constructor.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class AchievementsEditViewHolder extends BaseViewHolder {
    public LinearLayout viewLl;
    public RelativeLayout totalRl;
    public LinearLayout noViewLl;
    public RecyclerView recyclerView;

    public AchievementsEditViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        // The list comes from apply_rc, the same id the other list holders here use.
        recyclerView = $$(R.id.apply_rc);
        viewLl = $$(R.id.view_ll);
        totalRl = $$(R.id.total_rl);
        noViewLl = $$(R.id.no_view_ll);
    }
}
