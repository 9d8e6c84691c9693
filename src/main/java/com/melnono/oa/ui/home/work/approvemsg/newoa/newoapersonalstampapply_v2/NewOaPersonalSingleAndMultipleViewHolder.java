/*
 * Holds the list view of a selection screen, looked up once by the apply_rc id when the holder is
 * built from the root view, and exposes it as a public field.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply_v2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaPersonalSingleAndMultipleViewHolder extends BaseViewHolder {
     public  RecyclerView recyclerView;

    public NewOaPersonalSingleAndMultipleViewHolder(View mRootView) {
        super(mRootView);
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.apply_rc);
    }
}
