/*
 * Holds the contacts screen's widgets: the contact list, the letter side bar, the text view the
 * fragment hands to the side bar, and the empty-state layout with its add-contact button. All five
 * fields are filled from layout ids by intiView, which the constructor calls, so they are set once
 * the holder exists.
 */
package com.melnono.oa.ui.home.contacts.newcontractfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.rongcloudwidget.SideBar;

/**
 *通讯录（列表）
 */

public class NewsContactViewholder extends BaseViewHolder {

    public RecyclerView recyclerView;
    public SideBar mSideBar;
    public TextView disDialog;
    public LinearLayout friendEmptyLl;
    public TextView friendEmptyAddfriendTv;

    public NewsContactViewholder(@NonNull View itemView) {
        super(itemView);
        intiView();
    }

    private void intiView() {
        recyclerView = $$(R.id.recycleview);
        mSideBar = $$(R.id.dis_sidrbar);
        disDialog = $$(R.id.dis_dialog);
        friendEmptyLl = $$(R.id.friend_empty_ll);
        friendEmptyAddfriendTv = $$(R.id.friend_empty_addfriend_tv);
    }
}
