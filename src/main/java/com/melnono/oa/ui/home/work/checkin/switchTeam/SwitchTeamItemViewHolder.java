/*
 * Holds direct references to the views of one team row: the outer container that takes clicks, the
 * selected-check icon, an avatar, and the team-name and member-name text fields.
 */
package com.melnono.oa.ui.home.work.checkin.switchTeam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 *切换团队
 */
public class SwitchTeamItemViewHolder extends BaseViewHolder {

    public LinearLayout totalLl;
    public ImageView selectIv;
    public CircleImageView circleview;
    public TextView teamname;
    public TextView memname;

    public SwitchTeamItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Each child view is looked up once here, so later binds reuse these references instead of
     * searching the layout again.
     */
    private void initView() {
        this.totalLl = $$(R.id.total_ll);
        this.selectIv = $$(R.id.select_iv);
        this.circleview = $$(R.id.circleview);
        this.teamname = $$(R.id.teamname);
        this.memname = $$(R.id.memname);
    }
}
