/*
 * Row holder for a list item that contains a nested RecyclerView, which is assigned from the
 * apply_rc view id when the holder is built.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaPersonalStampApplyViewHolder extends BaseViewHolder {


    public RecyclerView recyclerView;

    public NewOaPersonalStampApplyViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.apply_rc);
    }
}
