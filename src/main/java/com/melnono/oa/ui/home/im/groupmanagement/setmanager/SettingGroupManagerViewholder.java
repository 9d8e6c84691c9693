/*
 * Holds the tip text view and the swipe-menu recycler view of this layout, fetching both by their
 * layout ids through $$ as soon as the base view holder has been built.
 */
package com.melnono.oa.ui.home.im.groupmanagement.setmanager;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuRecyclerView;

public class SettingGroupManagerViewholder extends BaseViewHolder {
    public TextView tipTv;
    public SwipeMenuRecyclerView recycleview;

    public SettingGroupManagerViewholder(View inflate) {
        super(inflate);
        initView();
    }

    private void initView(){
        tipTv = $$(R.id.tip_tv);
        recycleview = $$(R.id.recycleview);
    }
}
