/*
 * List-row holder for SHARE_DETAIL and JIEKUAN_SHARE_DETAIL rows, the widest row here. It exposes
 * twenty-four public fields bound once in the constructor. Many values come as a LinearLayout
 * container plus its TextView, so a caller can work on a whole labelled row. Field names follow
 * their ids, including the abbreviated and misspelled ones, so search by id when editing the
 * layout.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ShareDetailItemViewholder extends BaseViewHolder {

    public TextView shareDetailTitleTv;
    public TextView shareCompanyTv;
    public TextView shareDepartmentTv;
    public TextView shareAmountTv;
    /**
     * Unlike most fields, ll_ftgsdjr and tv_ftgsdjr keep the raw id name instead of a camel-case
     * form.
     */
    public LinearLayout ll_ftgsdjr;
    public TextView tv_ftgsdjr;
    public TextView shareBussinessunitTv;
    public TextView payIndexTv;
    public LinearLayout yskzkmyeLl;
    public LinearLayout ysdykmyeLl;
    public TextView yskzkmyeTv;
    public TextView ysdykmyeTv;
    public LinearLayout fristLevelUnitLl;
    public LinearLayout secondLevelUnitLl;
    public TextView fristLevelUnitTv;
    public TextView secondLevelUnitTv;
    public TextView feeTypeTv;
    public LinearLayout feeTypeLl;
    public LinearLayout llBh;
    public TextView tvBh;
    public TextView tvFtbh;
    public LinearLayout llFtbh;
    public LinearLayout yjysdwbkmydzjjhyeLl;
    public TextView yjysdwbkmydzjjhyeTv;

    public ShareDetailItemViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        shareDetailTitleTv = $$(R.id.share_detail_title_tv);
        shareCompanyTv = $$(R.id.share_company_tv);
        shareDepartmentTv = $$(R.id.share_department_tv);
        shareAmountTv = $$(R.id.share_amount_tv);
        ll_ftgsdjr = $$(R.id.ll_ftgsdjr);
        tv_ftgsdjr = $$(R.id.tv_ftgsdjr);
        shareBussinessunitTv = $$(R.id.share_bussinessunit_tv);
        // pay_index_tv is the same id name used by CashViewholder and TransferAmountViewholder.
        payIndexTv = $$(R.id.pay_index_tv);
        yskzkmyeLl = $$(R.id.yskzkmye_ll);
        ysdykmyeLl = $$(R.id.ysdykmye_ll);
        yskzkmyeTv = $$(R.id.yskzkmye_tv);
        ysdykmyeTv = $$(R.id.ysdykmye_tv);
        // frist is spelled as in the layout ids, so renaming the field alone keeps it bound, but
        // renaming the id breaks this lookup.
        fristLevelUnitLl = $$(R.id.frist_level_unit_ll);
        secondLevelUnitLl = $$(R.id.second_level_unit_ll);
        fristLevelUnitTv = $$(R.id.frist_level_unit_tv);
        secondLevelUnitTv = $$(R.id.second_level_unit_tv);
        feeTypeTv = $$(R.id.fee_type_tv);
        feeTypeLl = $$(R.id.fee_type_ll);
        llBh = $$(R.id.ll_bh);
        tvBh = $$(R.id.tv_bh);
        // tvFtbh is bound before its container llFtbh, the reverse of the other pairs; the order
        // has no effect because each lookup is independent.
        tvFtbh = $$(R.id.tv_ftbh);
        llFtbh = $$(R.id.ll_ftbh);
        yjysdwbkmydzjjhyeLl = $$(R.id.yjysdwbkmydzjjhye_ll);
        yjysdwbkmydzjjhyeTv = $$(R.id.yjysdwbkmydzjjhye_tv);
    }
}
