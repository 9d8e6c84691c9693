/*
 * Holds the widgets of one row in a reimbursement expense detail list. Most data items come as a
 * pair, a LinearLayout row and the TextView inside it, which lets a binder hide a whole row
 * separately from setting its text. The constructor fills every field through initView, and
 * nothing here sets text or visibility.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ReimbursementDetailItemViewholder extends BaseViewHolder {

    /**
     * The index is the only TextView here with no LinearLayout partner.
     */
    public TextView indexTv;         //排序
    public LinearLayout expenseTypeLl;   //消费种类
    public TextView expenseTypeTv;       //消费种类展示
    /**
     * Has no label of its own; it pairs with ll_bm the same way tv_bj pairs with ll_bj.
     */
    public TextView tv_bm;
    public TextView tv_bj;        // 笔数
    public TextView tv_syb;       //使用笔
    public LinearLayout expenseDateLl;   //开支日期
    public TextView expenseDateTv;       //开支日期展示
    public LinearLayout ll_bm;
    public LinearLayout ll_bj;   //笔数
    public LinearLayout ll_syb;   //使用笔

    public LinearLayout reimbursementAmountLl;     //报销金额
    public TextView reimbursementAmountTv;         //报销金额展示
    /**
     * A separate title view lets the label of the amount row change, not just its value.
     */
    public TextView reimbursement_amount_title_tv;         //报销金额展示标题

    public LinearLayout yskzkmyeLl;          //余额控制科目余额
    public TextView yskzkmyeTv;              //余额控制科目余额展示
    public LinearLayout ysdykmyeLl;          //原始导入科目余额
    public TextView ysdykmyeTv;              //原始导入科目余额展示
    public LinearLayout yjysdwbkmydzjjhyeLl; //原借用单位备用金科目 已转差旅借款 的余额值
    public TextView yjysdwbkmydzjjhyeTv;     //原借用单位备用金科目 已转差旅借款 的余额值字段展示
    /**
     * The location, special approval, unit and subject type fields below follow the same
     * row-plus-text pairing.
     */
    public LinearLayout locationNameLl;    //一级城市名称
    public TextView locationNameTv;        //一级城市名称展示

    public LinearLayout isSpecialApprovalLl;    //是否超差旅标准
    public TextView isSpecialApprovalTv;        //是否超差旅标准展示

    /**
     * The two unit rows are separate containers, so the borrowing unit and the department can be
     * shown or hidden independently.
     */
    public LinearLayout fristLevelUnitLl;    //借用单位
    public LinearLayout secondLevelUnitLl;   //部门
    public TextView fristLevelUnitTv;        //借用单位展示
    public TextView secondLevelUnitTv;       //部门展示

    public LinearLayout subject_type_ll;   //科目类型
    public TextView subject_type_tv;        //科目类型展示

    public LinearLayout withholding_type_ll; //性质
    public TextView withholding_type_tv;     //性质展示
    /**
     * The withholding code has two LinearLayouts and no TextView here, so any text lives in their
     * child views.
     */
    public LinearLayout withholding_code_ll ;      //标题
    public LinearLayout withholding_code_content;  //内容


    public ReimbursementDetailItemViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        // Every public field is assigned here with the R.id of the matching name, so adding a
        // widget means adding both a field and a line in this method.
        indexTv = $$(R.id.index_tv);                          //排序
        expenseTypeLl = $$(R.id.expense_type_ll);            //消费种类
        expenseTypeTv = $$(R.id.expense_type_tv);            //消费种类展示
        tv_bj = $$(R.id.tv_bj);                               // 笔数
        tv_bm = $$(R.id.tv_bm);
        tv_syb = $$(R.id.tv_syb);                              //使用笔
        expenseDateLl = $$(R.id.expense_date_ll);            //开支日期
        expenseDateTv = $$(R.id.expense_date_tv);            //开支日期展示
        reimbursementAmountLl = $$(R.id.reimbursement_amount_ll);        //报销金额
        ll_bj = $$(R.id.ll_bj);                               //报销笔数
        ll_bm = $$(R.id.ll_bm);
        ll_syb = $$(R.id.ll_syb);                              //使用笔
        reimbursementAmountTv = $$(R.id.reimbursement_amount_tv);        //报销金额展示
        reimbursement_amount_title_tv = $$(R.id.reimbursement_amount_title_tv);        //报销金额展示标题
        withholding_type_ll = $$(R.id.withholding_type_ll);  //性质LL
        withholding_type_tv = $$(R.id.withholding_type_tv);  //性质展示
        withholding_code_ll = $$(R.id.withholding_code_ll);            //标题
        withholding_code_content = $$(R.id.withholding_code_content);  //内容


        isSpecialApprovalTv = $$(R.id.is_special_approval_tv);  //是否超过标准 展示
        isSpecialApprovalLl = $$(R.id.is_special_approval_ll);   //是否超过标准


        yskzkmyeLl = $$(R.id.yskzkmye_ll);           //余额控制科目余额（万）
        ysdykmyeLl = $$(R.id.ysdykmye_ll);           //原始导入科目余额
        yskzkmyeTv = $$(R.id.yskzkmye_tv);           //余额控制科目余额展示
        ysdykmyeTv = $$(R.id.ysdykmye_tv);           //原始导入科目余额展示

        fristLevelUnitLl = $$(R.id.frist_level_unit_ll);        //借用单位
        secondLevelUnitLl = $$(R.id.second_level_unit_ll);      //部门
        fristLevelUnitTv = $$(R.id.frist_level_unit_tv);        //借用单位展示
        secondLevelUnitTv = $$(R.id.second_level_unit_tv);      //部门展示

        locationNameTv = $$(R.id.location_name_tv);         //一级城市名称展示
        locationNameLl = $$(R.id.location_name_ll);         //一级城市名称

        yjysdwbkmydzjjhyeLl = $$(R.id.yjysdwbkmydzjjhye_ll);//原借用单位备用金科目 已转差旅借款 的余额值
        yjysdwbkmydzjjhyeTv = $$(R.id.yjysdwbkmydzjjhye_tv);//原借用单位备用金科目 已转差旅借款 的余额值 展示

        //科目类型
        subject_type_ll = $$(R.id.subject_type_ll);
        subject_type_tv = $$(R.id.subject_type_tv);
    }

}
