/*
 * Holds one unsigned-list row's views — avatar, name and status text — plus an empty-state layout,
 * each looked up by id once in the constructor.
 */
package com.melnono.oa.ui.home.work.checkin.myteam;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyTeamNoCheckItemHolder extends BaseViewHolder {
    public CircleImageView circleview;
    public TextView name;
    public TextView statusTv ;
    public RelativeLayout emptyRl;
    public MyTeamNoCheckItemHolder(View view) {
        super(view);
        initView();
    }
    private void initView() {
        circleview = $$(R.id.circleview);
        name = $$(R.id.name);
        statusTv = $$(R.id.status_tv);
        emptyRl = $$(R.id.empty_rl);
    }
}
