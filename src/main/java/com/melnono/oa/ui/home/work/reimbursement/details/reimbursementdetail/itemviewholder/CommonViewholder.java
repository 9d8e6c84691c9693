/*
 * Gathers the views of one reimbursement detail item into public fields. The constructor calls
 * initView, which assigns them once, so binding code reads the fields directly. Many rows are
 * exposed as a LinearLayout plus its TextView, so the row container can be handled apart from its
 * text. Others, such as user name, apply id, company, department and business unit, are TextViews
 * only. The fields share no state beyond the item view they are looked up from.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.itemviewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommonViewholder extends BaseViewHolder{
    public CircleImageView avaterCi;
    public TextView userNameTv;
    public TextView applyIdTv;
    public TextView fullNodeTv;
    public LinearLayout fullNodeLl;
    public TextView companyTv;
    public TextView departmentTv;
    public TextView businessUnitTv;
    public LinearLayout fristLevelUnitLl;
    public TextView fristLevelUnitTv;
    public LinearLayout secondLevelUnitLl;
    public TextView secondLevelUnitTv;
    public LinearLayout expenseAttributableDepartmentLl;
    public TextView expenseAttributableDepartmentTv;
    public LinearLayout expenseReasonLl;
    public TextView expenseReasonTv;
    public TextView classTimeTv;
    public TextView moreTv;
    /**
     * Entry 1 has only a TextView, while entries 2 and 3 each have a container, a TextView and a
     * separate plain View. Changes to one numbered entry usually need matching ids on the others.
     */
    public TextView reimbursementClassTv_1;
    public View reimbursementClassView_2;
    public View reimbursementClassView_3;
    public LinearLayout reimbursementClassLl_2;
    public TextView reimbursementClassTv_2;
    public LinearLayout reimbursementClassLl_3;
    public TextView reimbursementClassTv_3;
    public LinearLayout mReimbursementClassLl;
    public LinearLayout classTimeLl;
    public TextView mClassDateTv;
    public LinearLayout mClassDateLl;
    public TextView mCommentTv;
    public LinearLayout mCommentLl;
    public ImageView applyStatusIconIv;

    public TextView branchCampusTv;//报销班级分校
    public LinearLayout branchCampusLl;
    /**
     * Title label of the branch campus row, held apart from its value field so the title and the
     * value can be set independently.
     */
    public TextView branchCampusTitleTv;

    /**
     * The dlbl and dlblsm rows follow the same container-plus-TextView pairing used by the rows
     * above.
     */
    public LinearLayout dlblLl;
    public LinearLayout dlblsmLl;
    public TextView dlblTv;
    public TextView dlblsmTv;

    /**
     * Java runs super first, and initView then assigns every field, so the holder is fully
     * populated by the time construction returns.
     */
    public CommonViewholder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Each id must match the layout exactly as spelled, including the frist_level ids and the
     * double underscore in the reimbursement_class ids. The order of lookups does not matter,
     * because no lookup reads another field.
     */
    private void initView(){
        avaterCi = $$(R.id.common_reimbursement_detail_avater_ci);
        userNameTv= $$(R.id.reimbursement_detail_username_tv);
        applyIdTv= $$(R.id.applyid_tv);
        fullNodeTv = $$(R.id.full_node_tv);
        fullNodeLl = $$(R.id.full_node_ll);
        companyTv = $$(R.id.company_tv);
        departmentTv= $$(R.id.department_tv);
        businessUnitTv= $$(R.id.businessunit_tv);

        fristLevelUnitLl = $$(R.id.frist_level_unit_ll);
        fristLevelUnitTv= $$(R.id.frist_level_unit_tv);
        secondLevelUnitLl = $$(R.id.second_level_unit_ll);
        secondLevelUnitTv= $$(R.id.second_level_unit_tv);
        expenseAttributableDepartmentLl = $$(R.id.expense_attributable_department_ll);
        expenseAttributableDepartmentTv= $$(R.id.expense_attributable_department_tv);
        expenseReasonLl = $$(R.id.expense_reason_ll);
        expenseReasonTv= $$(R.id.expense_reason_tv);
        classTimeTv = $$(R.id.class_time_tv);
        moreTv = $$(R.id.more_tv);
        reimbursementClassTv_1 = $$(R.id.reimbursement_class__1_tv);
        reimbursementClassView_2 =  $$(R.id.reimbursement_class__2_view);
        reimbursementClassView_3 = $$(R.id.reimbursement_class__3_view);
        reimbursementClassLl_2 = $$(R.id.reimbursement_class__2_ll);
        reimbursementClassTv_2 = $$(R.id.reimbursement_class__2_tv);
        reimbursementClassLl_3 = $$(R.id.reimbursement_class__3_ll);
        reimbursementClassTv_3 = $$(R.id.reimbursement_class__3_tv);
        mReimbursementClassLl = $$(R.id.reimbursement_class_ll);
        applyStatusIconIv= $$(R.id.apply_status_icon_iv);

        classTimeLl =  $$(R.id.class_time_ll);
        mClassDateTv = $$(R.id.class_date_tv);
        mClassDateLl = $$(R.id.class_date_ll);

        mCommentTv = $$(R.id.comment_tv);
        mCommentLl = $$(R.id.comment_ll);
        branchCampusTv = $$(R.id.branch_campus_tv);
        branchCampusLl = $$(R.id.branch_campus_ll);
        branchCampusTitleTv = $$(R.id.branch_campus_title_tv);
        dlblLl = $$(R.id.dlbl_ll);
        dlblsmLl = $$(R.id.dlblsm_ll);
        dlblTv = $$(R.id.dlbl_tv);
        dlblsmTv = $$(R.id.dlblsm_tv);
    }
}
