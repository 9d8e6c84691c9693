/*
 * Finds the apply form's RecyclerView in the inflated layout while the holder is built, so the
 * activity can attach its layout manager and adapter to it.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply_v2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaPersonalStampApplyViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;

    public NewOaPersonalStampApplyViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        recyclerView = (RecyclerView) $$(R.id.apply_rc);
    }
}
