/*
 * Holds the screen-level views of the team-switch layout and finds the team list's RecyclerView
 * once, when the holder is built.
 */
package com.melnono.oa.ui.home.work.checkin.switchTeam;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 切换团队
 */
public class SwitchTeamViewHolder extends BaseViewHolder {

    public RecyclerView recyclerView;
    public SwitchTeamViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        // The activity sets the layout manager and adapter on this view in initControl.
        this.recyclerView = $$(R.id.recycleview);
    }
}
