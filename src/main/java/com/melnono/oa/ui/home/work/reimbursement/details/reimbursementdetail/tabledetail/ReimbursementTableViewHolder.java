/*
 * Holds the SmartTable of ReimbursementTableEntity rows, looked up by R.id.table in the content
 * view. The constructor resolves it right after base construction, so the field is set once the
 * holder exists.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.tabledetail;

import android.view.View;

import com.bin.david.form.core.SmartTable;
import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.ReimbursementTableEntity;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ReimbursementTableViewHolder extends BaseViewHolder{

    public SmartTable<ReimbursementTableEntity> mTable;
    public ReimbursementTableViewHolder(View contentView) {
        super(contentView);
        initView();
    }

    private void initView() {
        mTable=$$(R.id.table);
    }
}
