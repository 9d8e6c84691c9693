/*
 * Holds the views of one related-process row (order number, type name, selection mark and the
 * clickable row container), looked up by id once when the holder is created.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.tianJinEnterpriseManagement.expenseReimbursement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class RelatedProcessesItemViewHolder extends BaseViewHolder {

    public TextView orderNumTv;
    public TextView orderNameTv;
    public ImageView selectIv;
    public LinearLayout totalLl;


    public RelatedProcessesItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * The ids come from the row layout inflated by RelatedProcessesItemAdapter; the adapter fills
     * and wires these fields on every bind.
     */
    private void initView() {
        orderNumTv = $$(R.id.order_num_tv);
        orderNameTv = $$(R.id.order_name_tv);
        selectIv = $$(R.id.select_iv);
        totalLl = $$(R.id.total_ll);

    }
}
