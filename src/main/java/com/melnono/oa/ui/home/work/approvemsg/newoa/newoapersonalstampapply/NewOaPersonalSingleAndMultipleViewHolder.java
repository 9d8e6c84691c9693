/*
 * Row holder for a list item that contains a nested RecyclerView, which the constructor assigns
 * from the apply_rc view id.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaPersonalSingleAndMultipleViewHolder extends BaseViewHolder {


    public RecyclerView recyclerView;

    public NewOaPersonalSingleAndMultipleViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.apply_rc);
    }
}
