/*
 * Holds the widgets of a visit-object list screen: the recycler view, a side bar, a dialog text
 * view and the search and empty-state views. The constructor looks every widget up once, so all
 * fields are filled as soon as the holder exists.
 */
package com.melnono.oa.ui.home.work.checkin.visitObjectList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.rongcloudwidget.SideBar;

public class VisitObjectViewholder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public SideBar mSideBar;
    public TextView disDialog;
    public TextView friendEmptyAddfriendTv;
    public LinearLayout searchLl;
    public RelativeLayout emptyRl;

    public VisitObjectViewholder(View itemView) {
        super(itemView);
        intiView();
    }



    /**
     * Each lookup is cast to a concrete widget type, so a layout whose id refers to a different
     * widget class fails with a ClassCastException when the holder is constructed.
     */
    private void intiView(){
        recyclerView = (RecyclerView) $$(R.id.recycleview);
        mSideBar=(SideBar) $$(R.id.dis_sidrbar);
        disDialog = (TextView) $$(R.id.dis_dialog);
        friendEmptyAddfriendTv = (TextView) $$(R.id.friend_empty_addfriend_tv);
        searchLl = (LinearLayout) $$(R.id.search_ll);
        emptyRl = (RelativeLayout) $$(R.id.empty_rl);
    }

}
