/*
 * Holds the widgets of one staff row so ExecutiveListAdapter can fill them in onBindViewHolder
 * without looking them up again.
 */
package com.melnono.oa.ui.home.executiveAgenda;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExecutiveListViewHolder extends BaseViewHolder {
    public SwipeMenuLayout swipeMenuLayout;
    public CircleImageView circleview;
    public TextView titleTv;
    public TextView positionTv;
    public TextView nameTv;
    public TextView persionNumTv;

    public TextView action;

    public Button btnDelete;
    public ExecutiveListViewHolder(View itemview) {
        super(itemview);
        initView();
    }

    /**
     * Runs once from the constructor. Each field is filled by passing its R.id to the inherited $$
     * call and casting the result to the widget type the adapter uses.
     */
    private void initView() {
        circleview = (CircleImageView) $$(R.id.circleview);
        titleTv = (TextView) $$(R.id.title_tv);
        positionTv = (TextView) $$(R.id.position_tv);
        nameTv = (TextView) $$(R.id.name);
        action = (TextView) $$(R.id.action);
        persionNumTv = (TextView) $$(R.id.persion_num_tv);
        swipeMenuLayout = (SwipeMenuLayout) $$(R.id.total_item);
        btnDelete = (Button) $$(R.id.btnDelete);
    }
}
