/*
 * Holds the contacts page's top-level views, the list, the research entry row and the
 * network-error layout, each fetched through $$ by resource id as soon as the holder is
 * constructed.
 */
package com.melnono.oa.ui.home.contacts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ContactViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public LinearLayout researchLl;
    public RelativeLayout netWorkRl;//网络异常

    public ContactViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.home_contact_recycleview);
        researchLl = $$(R.id.contact_research_ll);
        netWorkRl = $$(R.id.approval_net_error_layout_rl);
    }}
