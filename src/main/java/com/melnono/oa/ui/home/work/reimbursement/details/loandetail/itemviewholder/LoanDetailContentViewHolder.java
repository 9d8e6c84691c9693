/*
 * Item holder for the main content card of a loan detail: applicant identity, amounts, attachment,
 * expense attribution and organisation units. The constructor runs initView once, which binds each
 * public field to its view by resource id through the inherited $$ helper. Code that fills the
 * card can then work on the widgets directly, without further lookups. Many fields come as a
 * LinearLayout and a TextView with matching names and ids, such as ll_wldw and tv_wldw.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.loandetail.itemviewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.linearlayout.NewlineLinearLayoutNew;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoanDetailContentViewHolder extends BaseViewHolder{
    public LoanDetailContentViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    public CircleImageView  loanDetailAvaterCi; //头像
    public TextView  loanDetailUsernameTv; //姓名
    public TextView  loanDetailApplyIdTv; //申请ID
    public TextView  loanDetailCompanyTv; //所在公司
    public TextView  loanDetailDepartmentTv; //所在部门
    public TextView loanDetailBusinessUnitTv; //所在业务单位
    public ImageView applyStatusIconIv; //内容审核状态图片
    public LinearLayout transferAccountLl;
    public TextView transferAccountBalanceTv;//转让款金额
    public TextView tv_wldw;//往来单位
    public TextView tv_yj;
    public TextView tv_dkgs;
    public LinearLayout ll_wldw;
    public LinearLayout ll_yj;
    public LinearLayout ll_dkgs;
    public LinearLayout cashLl;
    public TextView cashTv; //收款账户
    public LinearLayout mAttachment; //附件
    public ImageView mAttachmentIcon;//附件图标
    public TextView mAttachmentTv;//附件提示文字
    public TextView mLoanReason; //借款事由
    public TextView mLoanAmount;//借款金额
    public TextView mGatheringAmount; //实收金额

    public TextView expenseTypeTv; //费用类型
    public TextView branchCampusTv; //来源校区
    public TextView branchCampusTitleTv; //来源校区
    public TextView secondLevelUnitTv; //二级经营单位
    public TextView fristLevelUnitTv; //一级经营单位
    public TextView borrowDetailTv; //借款明细

    public LinearLayout expenseTypeLl; //费用类型包含提示+费用类型

    public LinearLayout newOaRelateLl;//绩效挂钩父类布局
    public NewlineLinearLayoutNew newoaLinearLl;//绩效挂钩


    public TextView ysgsgsContentTv;
    public LinearLayout ysgsgsLl;
    public LinearLayout branchCampusLl;
    public LinearLayout fristLevelUnitLl;
    public LinearLayout secondLevelUnitLl;
    public LinearLayout shareDetailLl;
    public TextView shareDetailTv;

    /**
     * The lookups are grouped by section but do not depend on one another, since each assignment
     * reads only its own id. Reordering them is harmless.
     */
    private void initView(){
        loanDetailAvaterCi = $$(R.id.loandetail_avater_ci);
        loanDetailUsernameTv = $$(R.id.loandetail_username_tv);
        loanDetailApplyIdTv = $$(R.id.loandetail_applyid_tv);
        loanDetailCompanyTv = $$(R.id.loandetail_company_tv);

        // The related block is bound both as its outer container and as its inner
        // NewlineLinearLayoutNew, so callers hold a handle to each level.
        newOaRelateLl = $$(R.id.new_oa_relate_ll);
        newoaLinearLl = $$(R.id.newoa_linear_ll);
        tv_wldw = $$(R.id.tv_wldw);
        tv_yj = $$(R.id.tv_yj);
        tv_dkgs = $$(R.id.tv_dkgs);
        ll_wldw = $$(R.id.ll_wldw);
        ll_yj = $$(R.id.ll_yj);
        ll_dkgs = $$(R.id.ll_dkgs);
        loanDetailDepartmentTv = $$(R.id.loandetail_department_tv);
        loanDetailBusinessUnitTv = $$(R.id.loandetail_businessunit_tv);
        applyStatusIconIv = $$(R.id.loan_apply_status_icon_iv);
        transferAccountLl = $$(R.id.loan_transfer_account_ll);
        transferAccountBalanceTv = $$(R.id.transfer_account_balance_tv);
        cashLl = $$(R.id.loan_cash_ll);
        cashTv = $$(R.id.loan_cash_tv);
        mAttachment = $$(R.id.loan_attachment);
        mLoanReason = $$(R.id.loan_reason);
        mLoanAmount = $$(R.id.loan_amount);
        // The three money fields are plain TextViews, so any formatting of amounts is left to the
        // code that fills the card.
        mGatheringAmount = $$(R.id.gathering_amount);

        expenseTypeTv = $$(R.id.expense_type_tv);
        borrowDetailTv = $$(R.id.borrow_detail_tv);

        expenseTypeLl = $$(R.id.expense_type_ll);
        branchCampusTv = $$(R.id.branch_campus_tv);
        branchCampusLl = $$(R.id.branch_campus_ll);
        // Unlike the other rows, campus also binds a separate title TextView, which gives callers
        // a handle on the label as well as the value.
        branchCampusTitleTv = $$(R.id.branch_campus_title_tv);
        ysgsgsLl = $$(R.id.ysgsgs_ll);
        ysgsgsContentTv = $$(R.id.ysgsgs_content_tv);

        // The unit fields are bound in pairs, a container and a value view for the first level and
        // again for the second level.
        fristLevelUnitLl = $$(R.id.frist_level_unit_ll);
        fristLevelUnitTv = $$(R.id.frist_level_unit_tv);
        secondLevelUnitLl = $$(R.id.second_level_unit_ll);
        secondLevelUnitTv = $$(R.id.second_level_unit_tv);

        // Share detail is bound last. Like the other pairs, its row and its text are held in
        // separate fields.
        shareDetailTv = $$(R.id.share_detail_tv);
        shareDetailLl = $$(R.id.share_detail_ll);
    }

}
