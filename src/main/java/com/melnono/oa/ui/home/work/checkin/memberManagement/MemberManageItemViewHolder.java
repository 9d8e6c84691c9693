/*
 * Keeps the views of one member row in public fields for MemberManageAdapter to fill. initView
 * assigns each field once, from one view id, when the holder is built.
 */
package com.melnono.oa.ui.home.work.checkin.memberManagement;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberManageItemViewHolder extends BaseViewHolder {
    /**
     * The adapter stores this on btnDelete's tag so that a confirmed delete can close the swipe
     * menu.
     */
    public SwipeMenuLayout swipeMenuLayout;
    public Button btnDelete;
    public CircleImageView circleview;
    public TextView name;
    public TextView manager;
    public TextView action;

    public MemberManageItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }
    
    private void initView() {
        swipeMenuLayout = $$(R.id.total_item);
        btnDelete = $$(R.id.btnDelete);
        circleview = $$(R.id.circleview);
        name = $$(R.id.name);
        manager = $$(R.id.manager);
        action = $$(R.id.action);
    }
}
