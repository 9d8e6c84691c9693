/*
 * Binds the class name text and the selection icon for one class row. It also keeps the row's
 * whole view in totalView, so callers can reach the row itself as well as its two children.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ReimbursementApplyItemContentViewHolder extends BaseViewHolder {
    public TextView classNameTv;
    public ImageView selectClassIv;
    public View totalView;
    public ReimbursementApplyItemContentViewHolder(View convertView) {
        super(convertView);
        totalView = convertView;
        initView();
    }

    private void initView() {
        classNameTv = $$(R.id.class_name_tv);
        selectClassIv = $$(R.id.select_class_iv);
    }
}
