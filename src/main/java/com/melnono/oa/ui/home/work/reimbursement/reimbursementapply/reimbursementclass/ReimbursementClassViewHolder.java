/*
 * Holds the class list, the select-all row and its icon for activity_reimbursementclass. The
 * constructor calls initView, which assigns each public field from a $$ call with its view id, so
 * all three are set once construction returns.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.reimbursementclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ReimbursementClassViewHolder extends BaseViewHolder {
    public RecyclerView reimbursementRv;
    public LinearLayout allSelectLl;
    public ImageView allSelectIv;
    protected ReimbursementClassViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        reimbursementRv=$$(R.id.reimbursement_rv);
        allSelectLl=$$(R.id.all_select_ll);
        allSelectIv=$$(R.id.all_select_iv);
    }
}
