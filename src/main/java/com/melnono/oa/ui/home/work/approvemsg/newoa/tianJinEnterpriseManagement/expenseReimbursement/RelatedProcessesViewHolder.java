/*
 * Holds the views of the related-process screen: the result list, the optional header of an
 * already-related process, and the search form for type, application number and applicant. The ids
 * are looked up once in the constructor, and RelatedProcessItemApplyActivity reads these public
 * fields directly.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.tianJinEnterpriseManagement.expenseReimbursement;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * <p>关联流程viewHolder</p>
 */
public class RelatedProcessesViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    /**
     * Header row, hidden when the launching Intent has no "userName" extra.
     */
    public LinearLayout relateProcessLl;
    /**
     * Shows the header's user name and opens that process's page when tapped.
     */
    public TextView orderNumTv;
    public TextView orderNameTv;
    /**
     * Its tag holds the chosen process-type entity, which the search button reads; the tag is
     * unset until a type is picked.
     */
    public TextView typeTv;
    /**
     * Application number filter; it is sent only when non-empty.
     */
    public EditText numberEt;
    /**
     * Applicant name filter, prefilled with the logged-in user's name.
     */
    public EditText applyEt;
    public TextView searchTv;


    public RelatedProcessesViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.apply_rc);
        relateProcessLl = $$(R.id.relate_process_ll);
        orderNumTv = $$(R.id.order_num_tv);
        orderNameTv = $$(R.id.order_name_tv);
        typeTv = $$(R.id.type_tv);
        numberEt = $$(R.id.number_et);
        applyEt = $$(R.id.apply_et);
        searchTv = $$(R.id.search_tv);

    }
}
