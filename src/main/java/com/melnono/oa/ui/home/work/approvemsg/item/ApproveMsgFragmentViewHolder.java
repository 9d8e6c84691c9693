/*
 * Holds the views of the approval message screen in public fields so the screen's code can read
 * and change them directly. The screen has a list with a refresh layout, empty and error layouts,
 * three filter tabs, and three condition panels: handle status, approval status, and approval
 * type, the last with attendance and positionnel sub-options. The constructor fills every field
 * once through initView. Each field takes the result of $$ for one layout id, cast to the field's
 * type. No field is assigned again afterwards, and the three panel containers get click listeners
 * that do nothing.
 */
package com.melnono.oa.ui.home.work.approvemsg.item;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApproveMsgFragmentViewHolder extends BaseViewHolder {


    /**
     * Each field's declared type must match the view type in the layout. Otherwise the cast in
     * initView throws ClassCastException while the holder is being built.
     */
    public RecyclerView recyclerView;
    /**
     * The three tab rows with their indicator images below. Their labels are declared further
     * down, as disposeStatusTabTv, approvalStatusTabTv and approvalTypeTabTv.
     */
    public LinearLayout disposeStatusTabLl;
    public LinearLayout approvalStatusTabLl;
    public LinearLayout approvalTypeTabLl;
    public ImageView disposeStatusIndicatorIv;
    public ImageView approvalStatusIndicatorIv;
    public ImageView approvalTypeIndicatorIv;

    /**
     * The handle-status panel. Each of its three options (all, need handled by me, had handled by
     * me) pairs a row with a selection icon. Their text labels are declared separately, as
     * handleStatusAllTv, handleStatusWaitByMeTv and handleStatusHadByMeTv.
     */
    public FrameLayout handleStatusFragment;
    public LinearLayout handleStatusAllLl;
    public ImageView handleStatusAllIcon;
    public LinearLayout handleStatusNeedHanldeByMeLl;
    public ImageView handleStatusNeedHanldeByMeIcon;
    public LinearLayout handleStatusHadHanldeByMeLl;
    public ImageView handleStatusHadHanldeByMeIcon;

    /**
     * The approval-status panel. Its six options (all, wait, passed, reject, recall, block) each
     * pair a row with a mark icon. The matching labels come later, from allApprovalStatusTv to
     * blockApprovalStatusTv.
     */
    public FrameLayout approvalStatusFragment;
    public RelativeLayout approvalStatusAllRl;
    public ImageView approvalStatusAllIcon;

    public RelativeLayout approvalStatusWaitRl;
    public ImageView approvalStatusWaitIcon;

    public RelativeLayout approvalStatusPassedRl;
    public ImageView approvalStatusPassedIcon;

    public RelativeLayout approvalStatusRejectRl;
    public ImageView approvalStatusRejectIcon;

    public RelativeLayout approvalStatusRecallRl;
    public ImageView approvalStatusRecallIcon;

    public RelativeLayout approvalStatusBlockRl;
    public ImageView approvalStatusBlockIcon;


    /**
     * The top-level options of the approval-type panel, all plain TextViews with no icon beside
     * them.
     */
    public TextView approvalTypeAllTv;
    public TextView approvalTypeAttendanceTv;
    public TextView approvalTypeManagerTv;
    public TextView approvalTypeReimbursementTv;

    /**
     * The attendance sub-options (business trip, leave, vacation, work overtime, clock in). Each
     * is a row with a mark icon, and their labels are declared from bussinessTripTv onwards. The
     * icon ids end in _tv even though the fields are ImageViews.
     */
    public RelativeLayout bussinessTripRl;
    public ImageView bussinessTripIconIv;

    public RelativeLayout leaveRl;
    public ImageView leaveIconIv;

    public RelativeLayout vacationRl;
    public ImageView vacationIconIv;

    public RelativeLayout workOverTimeRl;
    public ImageView workOverTimeIconIv;

    public RelativeLayout clockInRl;
    public ImageView clockInIconIv;

    /**
     * The only row here without a paired icon or label field.
     */
    public RelativeLayout functionRl;

    /**
     * The approval-type panel container, and the layout that holds its attendance item rows.
     */
    public FrameLayout approvalTypeFragment;
    public LinearLayout approvalTypeItemLl;


    /**
     * Handle-status label names use Wait and Had, while their rows and icons use NeedHanlde and
     * HadHanlde. All three pairs come from ids with the same prefix.
     */
    public TextView handleStatusAllTv;
    public TextView handleStatusWaitByMeTv;
    public TextView handleStatusHadByMeTv;


    /**
     * The approval-status labels. The recall and block labels, like their icons, are bound to ids
     * that begin with the row id followed by _approval_status.
     */
    public TextView allApprovalStatusTv;
    public TextView waitApprovalStatusTv;
    public TextView passedApprovalStatusTv;
    public TextView rejectedApprovalStatusTv;
    public TextView recallApprovalStatusTv;
    public TextView blockApprovalStatusTv;

    /**
     * Two separator views that are kept untyped, so they need no cast.
     */
    public View seperate_line_1;
    public View seperate_line_2;

    public TextView disposeStatusTabTv;
    public TextView approvalStatusTabTv;
    public TextView approvalTypeTabTv;

    /**
     * The root layouts of the three condition panels. initView gives each an empty click listener.
     */
    public LinearLayout selectHanldeConditionLinearLayout;
    public LinearLayout selectTypeConditionLinearLayout;
    public LinearLayout selectStatusConditionLinearLayout;

    /**
     * The empty-result layout, the refresh layout around the list, and the network-error layout.
     * Together with reuploadDataTv, these are the views for the list's different states.
     */
    public RelativeLayout emptyRl;
    public SmartRefreshLayout smartRefreshLayout;
    public RelativeLayout netErrorRl;

    /**
     * The positionnel heading text and the container for its sub-options.
     */
    public TextView positionInfoTv;
    public LinearLayout positionnelApprovalTypeLl;

    /**
     * Six positionnel sub-options, each a row with a mark icon: entry, quit, join, staff modify,
     * salary modify, recontract. All six ids are spelled positonel, and their labels are declared
     * from positionelEntryTv onwards.
     */
    public RelativeLayout positionnelEntryRl;
    public ImageView positionnelEntryIcon;
    public RelativeLayout positionnelQuitRl;
    public ImageView positionnelQuitIcon;
    public RelativeLayout positionnelJoinRl;
    public ImageView positionnelJoinIcon;
    public RelativeLayout positionnelStaffMofifyRl;
    public ImageView positionnelStaffMofifyIcon;
    public RelativeLayout positionnelSalaryMofifyRl;
    public ImageView positionnelSalaryMofifyIcon;
    public RelativeLayout positionnelRecontractRl;
    public ImageView positionnelRecontractIcon;

    /**
     * Two more positionnel sub-options, work target and month salary check. Each is bound to ids
     * in the same positonel_…_rl and _mark_icon_tv pattern.
     */
    public RelativeLayout positionnelWorkTargetRl;
    public ImageView positionnelWorkTargetIcon;

    public RelativeLayout positionnelMonthSalaryCheckRl;
    public ImageView positionnelMonthSalaryCheckIcon;

    /**
     * A layout bound to the anim_approve_ll id.
     */
    public LinearLayout animLl;

    /**
     * A text view bound to the reload_data_tv id.
     */
    public TextView reuploadDataTv;

    /**
     * Labels for the attendance and positionnel sub-options, in the same order as their rows.
     * clickInTv is bound to clockin_tv.
     */
    public TextView bussinessTripTv;
    public TextView leaveTv;
    public TextView vacationTv;
    public TextView workOverTimeTv;
    public TextView clickInTv;
    public TextView positionelEntryTv;
    public TextView positionelQuitTv;
    public TextView positionJoinTv;
    public TextView positionelStaffModifyTv;
    public TextView positonelSalaryModifyTv;
    public TextView positonelRecontractTv;
    public TextView positonelWorktargetTv;
    public TextView positonelMonthSalarycheckTv;

    /**
     * The layout that wraps the filter area.
     */
    public LinearLayout filterLl;


    /**
     * initView runs inside the constructor, so every field is assigned by the time the holder is
     * returned.
     */
    public ApproveMsgFragmentViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * The lookups follow the field groups. If $$ gives null for the three panel layouts at the
     * end, the setOnClickListener calls there throw NullPointerException during construction.
     */
    private void initView() {
        emptyRl = (RelativeLayout) $$(R.id.approval_empty_layout_rl);
        smartRefreshLayout = (SmartRefreshLayout) $$(R.id.refreshLayout);
        netErrorRl = (RelativeLayout) $$(R.id.approval_net_error_layout_rl);


        recyclerView = (RecyclerView) $$(R.id.approvemsg_fragment_rv);
        disposeStatusTabLl = (LinearLayout) $$(R.id.dispose_status_tab_ll);
        approvalStatusTabLl = (LinearLayout) $$(R.id.approval_status_tab_ll);
        approvalTypeTabLl = (LinearLayout) $$(R.id.approval_type_tab_ll);
        disposeStatusIndicatorIv = (ImageView) $$(R.id.dispose_status_indicator_iv);
        approvalStatusIndicatorIv = (ImageView) $$(R.id.approval_status_indicator_iv);
        approvalTypeIndicatorIv = (ImageView) $$(R.id.approval_type_indicator_iv);

        handleStatusFragment = (FrameLayout) $$(R.id.select_hanlde_condition_fragment);
        handleStatusAllLl = (LinearLayout) $$(R.id.select_handle_Condition_all);
        handleStatusAllIcon = (ImageView) $$(R.id.select_handle_Condition_all_select_icon);
        handleStatusNeedHanldeByMeLl = (LinearLayout) $$(R.id.select_handle_Condition_need_handle_by_me);
        handleStatusNeedHanldeByMeIcon = (ImageView) $$(R.id.select_handle_Condition_need_handle_by_me_select_icon);
        handleStatusHadHanldeByMeLl = (LinearLayout) $$(R.id.select_handle_Condition_had_handle_by_me);
        handleStatusHadHanldeByMeIcon = (ImageView) $$(R.id.select_handle_Condition_had_handle_by_me_select_icon);

        approvalStatusFragment = (FrameLayout) $$(R.id.select_status_condition_fragment);
        approvalStatusAllRl = (RelativeLayout) $$(R.id.all_approval_status_rl);
        approvalStatusAllIcon = (ImageView) $$(R.id.all_approval_status_mark_icon);

        approvalStatusWaitRl = (RelativeLayout) $$(R.id.wait_approval_status_rl);
        approvalStatusWaitIcon = (ImageView) $$(R.id.wait_approval_status_mark_icon);

        approvalStatusPassedRl = (RelativeLayout) $$(R.id.passed_approval_status_rl);
        approvalStatusPassedIcon = (ImageView) $$(R.id.passed_approval_status_mark_icon);

        approvalStatusRejectRl = (RelativeLayout) $$(R.id.rejected_approval_status_rl);
        approvalStatusRejectIcon = (ImageView) $$(R.id.rejected_approval_status_mark_icon);

        approvalStatusRecallRl = (RelativeLayout) $$(R.id.recall_approval_status_rl);
        // Unlike the wait, passed and rejected icons, the recall and block icons use ids formed
        // from the row id plus a suffix.
        approvalStatusRecallIcon = (ImageView) $$(R.id.recall_approval_status_rl_approval_status_mark_icon);

        approvalStatusBlockRl = (RelativeLayout) $$(R.id.block_approval_status_rl);
        approvalStatusBlockIcon = (ImageView) $$(R.id.block_approval_status_rl_approval_status_mark_icon);

        // The attendance option is bound to select_type_condition_attendance, written in
        // lowercase, while the "all" option uses select_type_Condition_all. The ids must match the
        // layout exactly as written.
        approvalTypeAllTv = (TextView) $$(R.id.select_type_Condition_all);
        approvalTypeAttendanceTv = (TextView) $$(R.id.select_type_condition_attendance);
        approvalTypeManagerTv = (TextView) $$(R.id.select_type_condition_manage);
        approvalTypeReimbursementTv = (TextView) $$(R.id.select_type_condition_apply_for_reimbursement);

        bussinessTripRl = (RelativeLayout) $$(R.id.bussiness_trip_rl);
        bussinessTripIconIv = (ImageView) $$(R.id.bussiness_trip_mark_icon_tv);

        leaveRl = (RelativeLayout) $$(R.id.leave_rl);
        leaveIconIv = (ImageView) $$(R.id.leave_mark_icon_tv);

        vacationRl = (RelativeLayout) $$(R.id.vacation_rl);
        vacationIconIv = (ImageView) $$(R.id.vacation_mark_icon_tv);

        workOverTimeRl = (RelativeLayout) $$(R.id.workovertime_rl);
        workOverTimeIconIv = (ImageView) $$(R.id.workovertime_mark_icon_tv);

        clockInRl = (RelativeLayout) $$(R.id.clockin_rl);
        clockInIconIv = (ImageView) $$(R.id.clockin_mark_icon_tv);

        functionRl = (RelativeLayout) $$(R.id.function_rl);

        approvalTypeFragment = (FrameLayout) $$(R.id.select_type_condition_fragment);


        approvalTypeItemLl = (LinearLayout) $$(R.id.approval_type_item_ll);


        handleStatusAllTv = (TextView) $$(R.id.select_handle_Condition_all_select_tv);
        handleStatusWaitByMeTv = (TextView) $$(R.id.select_handle_Condition_need_handle_by_me_tv);
        handleStatusHadByMeTv = (TextView) $$(R.id.select_handle_Condition_had_handle_by_me_tv);

        allApprovalStatusTv = (TextView) $$(R.id.all_approval_status_tv);
        waitApprovalStatusTv = (TextView) $$(R.id.wait_approval_status_tv);
        passedApprovalStatusTv = (TextView) $$(R.id.passed_approval_status_tv);
        rejectedApprovalStatusTv = (TextView) $$(R.id.rejected_approval_status_tv);
        recallApprovalStatusTv = (TextView) $$(R.id.recall_approval_status_rl_approval_status_tv);
        blockApprovalStatusTv = (TextView) $$(R.id.block_approval_status_rl_approval_status_tv);

        seperate_line_1 = $$(R.id.seperate_line_1);
        seperate_line_2 = $$(R.id.seperate_line_2);

        disposeStatusTabTv = (TextView) $$(R.id.dispose_status_tab_tv);
        approvalStatusTabTv = (TextView) $$(R.id.approval_status_tab_tv);
        approvalTypeTabTv = (TextView) $$(R.id.approval_type_tab_tv);

        // The positionnel heading is bound to an id from the type-condition group.
        positionInfoTv = (TextView) $$(R.id.select_type_condition_position_msg);
        positionnelApprovalTypeLl = (LinearLayout) $$(R.id.positonel_approval_type_item_ll);

        positionnelEntryRl = (RelativeLayout) $$(R.id.positonel_entry_rl);
        positionnelEntryIcon = (ImageView) $$(R.id.positonel_entry_rl_mark_icon_tv);
        positionnelQuitRl = (RelativeLayout) $$(R.id.positonel_quit_rl);
        positionnelQuitIcon = (ImageView) $$(R.id.positonel_quit_mark_icon_tv);
        positionnelJoinRl = (RelativeLayout) $$(R.id.positonel_join_rl);
        positionnelJoinIcon = (ImageView) $$(R.id.positonel_join_mark_icon_tv);
        positionnelStaffMofifyRl = (RelativeLayout) $$(R.id.positonel_staff_modify_rl);
        positionnelStaffMofifyIcon = (ImageView) $$(R.id.positonel_staff_modify_mark_icon_tv);
        positionnelSalaryMofifyRl = (RelativeLayout) $$(R.id.positonel_salary_modify_rl);
        positionnelSalaryMofifyIcon = (ImageView) $$(R.id.positonel_salary_modify_mark_icon_tv);
        positionnelRecontractRl = (RelativeLayout) $$(R.id.positonel_recontract_rl);
        positionnelRecontractIcon = (ImageView) $$(R.id.positonel_recontract_mark_icon_tv);


        positionnelWorkTargetRl = (RelativeLayout) $$(R.id.positonel_worktarget_rl);
        positionnelWorkTargetIcon = (ImageView) $$(R.id.positonel_worktarget_mark_icon_tv);
        positionnelMonthSalaryCheckRl = (RelativeLayout) $$(R.id.positonel_monthsalarycheck_rl);
        positionnelMonthSalaryCheckIcon = (ImageView) $$(R.id.positonel_monthsalarycheck_mark_icon_tv);

        animLl = (LinearLayout) $$(R.id.anim_approve_ll);
        reuploadDataTv = (TextView) $$(R.id.reload_data_tv);

        bussinessTripTv = (TextView) $$(R.id.bussiness_trip_tv);
        leaveTv = (TextView) $$(R.id.leave_tv);
        vacationTv = (TextView) $$(R.id.vacation_tv);
        workOverTimeTv = (TextView) $$(R.id.workovertime_tv);
        clickInTv = (TextView) $$(R.id.clockin_tv);
        positionelEntryTv = (TextView) $$(R.id.positonel_entry_tv);
        positionelQuitTv = (TextView) $$(R.id.positonel_quit_tv);
        positionJoinTv = (TextView) $$(R.id.positonel_join_tv);
        positionelStaffModifyTv = (TextView) $$(R.id.positonel_staff_modify_tv);
        positonelSalaryModifyTv = (TextView) $$(R.id.positonel_salary_modify_tv);
        positonelRecontractTv = (TextView) $$(R.id.positonel_recontract_tv);
        positonelWorktargetTv = (TextView) $$(R.id.positonel_worktarget_tv);
        positonelMonthSalarycheckTv = (TextView) $$(R.id.positonel_monthsalarycheck_tv);
        filterLl = (LinearLayout) $$(R.id.filter_ll);
        selectHanldeConditionLinearLayout = (LinearLayout) $$(R.id.select_hanlde_condition_LinearLayout);
        //按钮必须有onclick响应，否则点击事件会穿透
        selectHanldeConditionLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        selectTypeConditionLinearLayout = (LinearLayout) $$(R.id.select_type_condition_linearLayout);
        //按钮必须有onclick响应，否则点击事件会穿透
        selectTypeConditionLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        selectStatusConditionLinearLayout = (LinearLayout) $$(R.id.select_status_condition_linearLayout);
        //按钮必须有onclick响应，否则点击事件会穿透
        selectStatusConditionLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
