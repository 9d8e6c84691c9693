/*
 * Holds one signed-list row's views — avatar, name, date, two location texts, a status text and
 * the row container — looked up by id once when the holder is built.
 */
package com.melnono.oa.ui.home.work.checkin.myteam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyTeamItemHolder extends BaseViewHolder {
    public TextView name;
    public TextView date;
    public TextView location;
    public TextView worklocation;
    public LinearLayout totalLl;
    public CircleImageView circleImageView;
    public TextView statusTv;
    public MyTeamItemHolder(View view) {
        super(view);
        // The views are looked up here once, so binding code can set the public fields directly.
        initView();
    }
    private void initView() {
        circleImageView = $$(R.id.circleview);
        name = $$(R.id.name);
        date = $$(R.id.date);
        location = $$(R.id.location);
        worklocation = $$(R.id.worklocation);
        totalLl = $$(R.id.total_ll);
        statusTv = $$(R.id.status_tv) ;
    }
}
