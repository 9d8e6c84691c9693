/*
 * Binds one repeatable expense line: a title, cost name and amount inputs, actual and estimated
 * time texts, and copy and delete icons. The holder tags itself onto its item view and keeps that
 * view in view, so code given only the View can recover the holder with getTag.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ExpenseReimbursementItemViewHolder extends BaseViewHolder {

    public TextView estimatedReimbursementTimeTv;
    public EditText costAmountEt;
    public EditText costNameEt;
    public TextView actualOccurrenceTimeTv;
    public TextView itemTitle;
    public ImageView copyIv;
    public ImageView deleteIv;
    public View view;

    public ExpenseReimbursementItemViewHolder(View itemView) {
        super(itemView);
        // Tagging comes before view is assigned; the order does not matter because both steps use
        // itemView directly.
        itemView.setTag(this);
        this.view = itemView;
        initView();
    }

    private void initView() {
        copyIv = $$(R.id.copy_iv);
        deleteIv = $$(R.id.delete_iv);
        itemTitle = $$(R.id.item_title);
        costNameEt = $$(R.id.cost_name_et);
        costAmountEt = $$(R.id.cost_amount_et);
        actualOccurrenceTimeTv = $$(R.id.actual_occurrence_time_tv);
        estimatedReimbursementTimeTv = $$(R.id.estimated_reimbursement_time_tv);
    }

    public View getViewForNewOa() {
        return view;
    }
}
