/*
 * Holds the view references of the new approval list screen and wires two filter panels, one for
 * EHR approvals and one for reimbursement bills, to a NewApprovalConditionEnum supplied by the
 * caller. In each panel a top row picks a handle status that is stored directly on that object,
 * and this choice decides which filter groups are shown. Every other chip writes into the
 * condition object returned by getEhrConditionById or getReimConditionById for the handle status
 * stored at that moment. Each init method binds its listeners and then restores highlights from
 * stored values, and the top-row listeners call it again so the panel is redrawn for the new
 * handle status.
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.tabs.TabLayout;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.FlowStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.HandleStatusEnum;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementlist.BillStatusEnum;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementlist.BillTypeEnum;
import com.melnono.oa.ui.view.viewpage.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen-level fields are set in the constructor. The filter-panel fields and the three layout
 * lists are set only by initFilterTextViewForEhr and initFilterTextViewForReimbursement, so any
 * code that reads them must run after the matching init method.
 */
public class NewApprovalListViewHolder extends BaseViewHolder {
    public FrameLayout flContent;
    public RelativeLayout rightLayout;
    public DrawerLayout drawerLayout;
    public TextView leftTitleTv;
    public TextView mTitleView;
    public ImageView rightIconIv;
    /**
     * The tab bar and pager are assigned here but never configured in this class; pairing them and
     * filling pages is left to whoever owns this holder.
     */
    public TabLayout tablayout;
    public CustomViewPager viewPager;
    /**
     * Containers for the two filter panels. Nothing in this class shows or hides them, so choosing
     * which panel is visible is up to the caller; the init methods only manage the groups inside
     * each panel.
     */
    public LinearLayout forReimbursementLl;
    public LinearLayout forEhrLl;
    public TextView handleStatusForEhrAll;
    public TextView handleStatusForEhrTitle;
    public TextView flowStatusForEhrTitle;
    /**
     * The bottom back and confirm buttons get no listeners here. Any action that reads the
     * condition object after the user has picked chips has to be attached to them elsewhere.
     */
    public TextView bottonLlBackTv;
    public TextView bottonLlComfirmTv;
    /**
     * Rows that hold the EHR handle-status chips. The top-row listeners and the closing restore
     * switch loop over this list to show or hide the whole group together with
     * handleStatusForEhrTitle. After each init call it holds exactly one row, because the list is
     * cleared before that row is added.
     */
    public List<LinearLayout> ehrHandleStatusList = new ArrayList<>();
    /**
     * Both rows of EHR flow-status chips, added in the same order on each init call. They are
     * hidden only when the stored EHR handle status is the copied-to-me choice.
     */
    public List<LinearLayout> ehrFlowStatusList = new ArrayList<>();
    /**
     * These three reimbursement views are fields rather than locals because the top-row listeners
     * and the final restore block change their visibility. They are reassigned on every
     * initFilterTextViewForReimbursement call and hold null before the first one.
     */
    TextView billTypeTitle;
    LinearLayout handleStatusForReimbursementLl;
    TextView handleStatusForReimbursementTitleTv;
    /**
     * Rows named approval_class_ll_1 to approval_class_ll_3. The list is public and is cleared on
     * each reimbursement init, so repeated calls from the top-row listeners keep exactly three
     * entries instead of piling up duplicates. Every loop over it skips null entries.
     */
    public List<LinearLayout> approvalClassLlList = new ArrayList<>();
    private TextView applovalTypeForEhrWorkOver;
    /**
     * Calls initView right after the base constructor, so the screen-level fields are assigned
     * once construction ends. The filter panels are not touched here and need a separate init call
     * that receives a condition object.
     */
    public NewApprovalListViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {

        // Only screen-level views are assigned here. Filter-chip fields such as
        // handleStatusForEhrAll, handleStatusForEhrTitle or billTypeTitle keep their default null
        // until an init method runs, so reading them earlier gives null.
        flContent = $$(R.id.fl_content);
        rightLayout = $$(R.id.rl_right);
        drawerLayout = $$(R.id.main);
        leftTitleTv = $$(R.id.left_title_tv);
        rightIconIv = $$(R.id.right_icon_iv);
        tablayout = $$(R.id.tablayout);
        viewPager = $$(R.id.viewpage);
        forReimbursementLl = $$(R.id.for_reimbursement);
        forEhrLl = $$(R.id.for_ehr);
        bottonLlBackTv  =$$(R.id.botton_ll_back_tv);
        bottonLlComfirmTv =$$(R.id.botton_ll_comfirm_tv);
        mTitleView =$$(R.id.title_tv);

    }


    /**
     * 初始化Ehr筛选器
     *
     * @param newApprovalConditionEnum
     */
    public void initFilterTextViewForEhr(NewApprovalConditionEnum newApprovalConditionEnum) {
        // Cleared first because this method runs again from each top-row listener. Without the
        // clear, every rerun would append the same rows again and the visibility loops would touch
        // them once per accumulated copy.
        ehrHandleStatusList.clear();
        ehrFlowStatusList.clear();
        // The three top-row chips are locals that the listeners below capture. Each rerun fetches
        // them again and replaces their listeners, because setOnClickListener keeps only the most
        // recent listener on a view.
        TextView startByMeForEhr = $$(R.id.start_by_me);
        TextView needApprovalByMeForEhr = $$(R.id.need_approval_by_me);
        TextView needCopyToMeForEhr = $$(R.id.need_copy_to_me);
        // Kept as a field while its two sibling chips are locals. The listeners reach it either
        // way, and it is reassigned on every call.
        handleStatusForEhrAll = $$(R.id.handle_status_for_ehr_all);
        TextView handleStatusForEhrWaitHandle = $$(R.id.handle_status_for_ehr_wait_handle);
        TextView handleStatusForEhrHadHandle = $$(R.id.handle_status_for_ehr_had_handle);
        handleStatusForEhrTitle = $$(R.id.handle_status_for_ehr_title);
        LinearLayout handleStatusForEhrLl = $$(R.id.handle_status_for_ehr_ll);
        // Registers the single handle-status row in ehrHandleStatusList so the top-row code can
        // hide or show it along with handleStatusForEhrTitle.
        ehrHandleStatusList.add(handleStatusForEhrLl);

        // The handle-status chips form a three-way single choice. Each listener writes its
        // HandleStatusEnum into the current condition object, presses itself and resets the other
        // two, so after any click exactly one of the three looks selected.
        handleStatusForEhrAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is looked up on every click rather than cached. A value written here
                // therefore lands on the condition object for whatever EHR handle status is stored
                // at click time, not at bind time.
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setHandleStatusEnumForNeedMeApploval(HandleStatusEnum.ALL);
                pressTextViewStyle(handleStatusForEhrAll);
                defaultTextViewStyle(handleStatusForEhrWaitHandle);
                defaultTextViewStyle(handleStatusForEhrHadHandle);
            }
        });

        // Same pattern as the All chip, with WAITHANDLE stored and the wait-handle chip pressed.
        handleStatusForEhrWaitHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setHandleStatusEnumForNeedMeApploval(HandleStatusEnum.WAITHANDLE);
                pressTextViewStyle(handleStatusForEhrWaitHandle);
                defaultTextViewStyle(handleStatusForEhrAll);
                defaultTextViewStyle(handleStatusForEhrHadHandle);


            }
        });
        // Same pattern with HADHANDLE. The three listeners differ only in which constant they
        // store and which chip they press.
        handleStatusForEhrHadHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setHandleStatusEnumForNeedMeApploval(HandleStatusEnum.HADHANDLE);
                pressTextViewStyle(handleStatusForEhrHadHandle);
                defaultTextViewStyle(handleStatusForEhrWaitHandle);
                defaultTextViewStyle(handleStatusForEhrAll);

            }
        });
        // Restores the stored choice after wiring. The null check is needed because a switch on a
        // null enum throws NullPointerException. When nothing is stored, none of the three chips
        // is restyled and each keeps whatever look the layout or an earlier call gave it.
        if (newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getHandleStatusEnumForNeedMeApploval() != null) {
            switch (newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getHandleStatusEnumForNeedMeApploval()) {

                // For example, a stored WAITHANDLE skips this case, presses the wait-handle chip
                // and resets All and had-handle. That is the same result a click on the
                // wait-handle chip would produce, so a rerun redraws what the user last picked.
                case ALL:
                    pressTextViewStyle(handleStatusForEhrAll);
                    defaultTextViewStyle(handleStatusForEhrWaitHandle);
                    defaultTextViewStyle(handleStatusForEhrHadHandle);
                    break;
                case WAITHANDLE:
                    pressTextViewStyle(handleStatusForEhrWaitHandle);
                    defaultTextViewStyle(handleStatusForEhrAll);
                    defaultTextViewStyle(handleStatusForEhrHadHandle);
                    break;
                case HADHANDLE:
                    pressTextViewStyle(handleStatusForEhrHadHandle);
                    defaultTextViewStyle(handleStatusForEhrWaitHandle);
                    defaultTextViewStyle(handleStatusForEhrAll);
                    break;
            }


        }

        // Flow-status group: five single-choice chips whose listeners store a FlowStatusEnum on
        // the same condition object used by the handle-status chips, with the same press-one,
        // reset-the-rest pattern done chip by chip.
        TextView flowStatusForEhrAll = $$(R.id.flow_status_for_ehr_all);
        TextView flowStatusForEhrWaitApploval = $$(R.id.flow_status_for_ehr_waitapploval);
        TextView flowStatusForEhrHadpassed = $$(R.id.flow_status_for_ehr_hadpassed);
        TextView flowStatusForEhrHadRejuect = $$(R.id.flow_status_for_ehr_hadrejuect);
        TextView flowStatusForEhrHadReCall = $$(R.id.flow_status_for_ehr_hadrecall);
        flowStatusForEhrTitle = $$(R.id.flow_status_for_ehr_title);
        LinearLayout flowStatusForEhrLl1 = $$(R.id.flow_status_for_ehr_ll_1);
        LinearLayout flowStatusForEhrLl2 = $$(R.id.flow_status_for_ehr_ll_2);
        // Both flow rows go into one list so the visibility code treats the two-row group as a
        // single block under flowStatusForEhrTitle.
        ehrFlowStatusList.add(flowStatusForEhrLl1);
        ehrFlowStatusList.add(flowStatusForEhrLl2);
        // Each of the five flow listeners presses its own chip and resets the other four by name.
        // Adding a sixth chip means adding a reset call to every existing listener and to every
        // restore case.
        flowStatusForEhrAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores FlowStatusEnum.ALL as an actual constant. This differs from the
                // approval-type group further down, where All is represented by null.
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setFlowStatusEnum(FlowStatusEnum.ALL);
                pressTextViewStyle(flowStatusForEhrAll);
                defaultTextViewStyle(flowStatusForEhrWaitApploval);
                defaultTextViewStyle(flowStatusForEhrHadpassed);
                defaultTextViewStyle(flowStatusForEhrHadRejuect);
                defaultTextViewStyle(flowStatusForEhrHadReCall);
            }
        });
        // Stores NEEDAPPROVAL. The restore switch below maps that constant back to this same chip,
        // so the click and the redraw agree.
        flowStatusForEhrWaitApploval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setFlowStatusEnum(FlowStatusEnum.NEEDAPPROVAL);

                pressTextViewStyle(flowStatusForEhrWaitApploval);
                defaultTextViewStyle(flowStatusForEhrAll);
                defaultTextViewStyle(flowStatusForEhrHadpassed);
                defaultTextViewStyle(flowStatusForEhrHadRejuect);
                defaultTextViewStyle(flowStatusForEhrHadReCall);
            }
        });
        // Stores HADAPPROVAL and presses the had-passed chip; the restore maps HADAPPROVAL back to
        // it.
        flowStatusForEhrHadpassed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setFlowStatusEnum(FlowStatusEnum.HADAPPROVAL);
                pressTextViewStyle(flowStatusForEhrHadpassed);
                defaultTextViewStyle(flowStatusForEhrWaitApploval);
                defaultTextViewStyle(flowStatusForEhrAll);
                defaultTextViewStyle(flowStatusForEhrHadRejuect);
                defaultTextViewStyle(flowStatusForEhrHadReCall);
            }
        });
        // Stores HADREJECT; the restore maps it back to this chip.
        flowStatusForEhrHadRejuect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setFlowStatusEnum(FlowStatusEnum.HADREJECT);
                pressTextViewStyle(flowStatusForEhrHadRejuect);
                defaultTextViewStyle(flowStatusForEhrWaitApploval);
                defaultTextViewStyle(flowStatusForEhrHadpassed);
                defaultTextViewStyle(flowStatusForEhrAll);
                defaultTextViewStyle(flowStatusForEhrHadReCall);
            }
        });
        // Stores HADRECALL; the restore maps it back to this chip.
        flowStatusForEhrHadReCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setFlowStatusEnum(FlowStatusEnum.HADRECALL);
                pressTextViewStyle(flowStatusForEhrHadReCall);
                defaultTextViewStyle(flowStatusForEhrWaitApploval);
                defaultTextViewStyle(flowStatusForEhrHadpassed);
                defaultTextViewStyle(flowStatusForEhrHadRejuect);
                defaultTextViewStyle(flowStatusForEhrAll);

            }
        });
        // A null-guarded restore, like the handle-status switch. Without the guard, a condition
        // with no flow status would throw when switched on; with it, all five chips keep their
        // previous look.
        if (newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getFlowStatusEnum() != null) {
            switch (newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getFlowStatusEnum()) {
                // Each case presses one chip and resets the other four, repeating the body of the
                // matching listener but without writing any state.
                case ALL:
                    pressTextViewStyle(flowStatusForEhrAll);
                    defaultTextViewStyle(flowStatusForEhrWaitApploval);
                    defaultTextViewStyle(flowStatusForEhrHadpassed);
                    defaultTextViewStyle(flowStatusForEhrHadRejuect);
                    defaultTextViewStyle(flowStatusForEhrHadReCall);
                    break;
                case NEEDAPPROVAL:
                    pressTextViewStyle(flowStatusForEhrWaitApploval);
                    defaultTextViewStyle(flowStatusForEhrAll);
                    defaultTextViewStyle(flowStatusForEhrHadpassed);
                    defaultTextViewStyle(flowStatusForEhrHadRejuect);
                    defaultTextViewStyle(flowStatusForEhrHadReCall);
                    break;
                case HADAPPROVAL:
                    pressTextViewStyle(flowStatusForEhrHadpassed);
                    defaultTextViewStyle(flowStatusForEhrWaitApploval);
                    defaultTextViewStyle(flowStatusForEhrAll);
                    defaultTextViewStyle(flowStatusForEhrHadRejuect);
                    defaultTextViewStyle(flowStatusForEhrHadReCall);
                    break;
                case HADREJECT:
                    pressTextViewStyle(flowStatusForEhrHadRejuect);
                    defaultTextViewStyle(flowStatusForEhrWaitApploval);
                    defaultTextViewStyle(flowStatusForEhrHadpassed);
                    defaultTextViewStyle(flowStatusForEhrAll);
                    defaultTextViewStyle(flowStatusForEhrHadReCall);
                    break;
                case HADRECALL:
                    pressTextViewStyle(flowStatusForEhrHadReCall);
                    defaultTextViewStyle(flowStatusForEhrWaitApploval);
                    defaultTextViewStyle(flowStatusForEhrHadpassed);
                    defaultTextViewStyle(flowStatusForEhrHadRejuect);
                    defaultTextViewStyle(flowStatusForEhrAll);
                    break;
            }
        }
        // Fifteen approval-type chips, the first meaning All. Unlike the two groups above, they
        // are collected into applovalTypForEhrList so that one reset call can clear all fifteen
        // before a single chip is pressed.
        TextView applovalTypeForEhrAll = $$(R.id.apploval_type_for_ehr_all);
        TextView applovalTypeForEhrBussinessTrip = $$(R.id.apploval_type_for_ehr_bussinesstrip);
        TextView applovalTypeForEhrGoOut = $$(R.id.apploval_type_for_ehr_goout);
        TextView applovalTypeForEhrVacation = $$(R.id.apploval_type_for_ehr_vacation);
        TextView applovalTypeForEhrWorkOver = $$(R.id.apploval_type_for_ehr_workover);
        TextView applovalTypeForEhrDeffer = $$(R.id.apploval_type_for_ehr_deffer);
        TextView applovalTypeForEhrEnter = $$(R.id.apploval_type_for_ehr_enter);
        TextView applovalTypeForEhrLeave = $$(R.id.apploval_type_for_ehr_leave);
        TextView applovalTypeForEhrJoin = $$(R.id.apploval_type_for_ehr_join);
        TextView applovalTypeForEhrStaffModify = $$(R.id.apploval_type_for_ehr_staffmody);
        TextView applovalTypeForEhrPositionModify = $$(R.id.apploval_type_for_ehr_positonmody);
        TextView applovalTypeForEhrSignContract = $$(R.id.apploval_type_for_ehr_signcontract);
        TextView applovalTypeForEhrWorkTarget = $$(R.id.apploval_type_for_ehr_worktarget);
        TextView applovalTypeForEhrSalaryCheck = $$(R.id.apploval_type_for_ehr_salarycheck);
        TextView applovalTypeForEhrBonusCheck = $$(R.id.apploval_type_for_ehr_bonuscheck);
        // The list is used only for resetting, so its order has no effect on which chip ends up
        // pressed; only membership matters. A chip left out of it would stay highlighted after
        // another chip is picked.
        List<TextView> applovalTypForEhrList = new ArrayList<>();
        applovalTypForEhrList.add(applovalTypeForEhrAll);
        applovalTypForEhrList.add(applovalTypeForEhrBussinessTrip);
        applovalTypForEhrList.add(applovalTypeForEhrGoOut);
        applovalTypForEhrList.add(applovalTypeForEhrVacation);
        applovalTypForEhrList.add(applovalTypeForEhrWorkOver);
        applovalTypForEhrList.add(applovalTypeForEhrDeffer);
        applovalTypForEhrList.add(applovalTypeForEhrEnter);
        applovalTypForEhrList.add(applovalTypeForEhrLeave);
        applovalTypForEhrList.add(applovalTypeForEhrJoin);
        applovalTypForEhrList.add(applovalTypeForEhrStaffModify);
        applovalTypForEhrList.add(applovalTypeForEhrPositionModify);
        applovalTypForEhrList.add(applovalTypeForEhrSignContract);
        applovalTypForEhrList.add(applovalTypeForEhrWorkTarget);
        applovalTypForEhrList.add(applovalTypeForEhrSalaryCheck);
        applovalTypForEhrList.add(applovalTypeForEhrBonusCheck);
        // The All chip stores null instead of an enum constant, so having no approval-type filter
        // is represented by the absence of a value. The restore block below maps null back to this
        // chip.
        applovalTypeForEhrAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(null);
                // Every approval-type listener resets before it presses. The pressed chip is
                // itself in the list, so resetting afterwards would undo the highlight and leave
                // no chip selected.
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrAll);
            }
        });
        // Each remaining approval-type listener follows the same three steps: store one
        // EhrApprovalTypeEnum constant on the current condition, reset all fifteen chips, then
        // press its own chip.
        applovalTypeForEhrBussinessTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.BUSSINESSTRIP);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrBussinessTrip);
            }
        });
        applovalTypeForEhrGoOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.LEAVE);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrGoOut);
            }
        });
        applovalTypeForEhrVacation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.VACATION);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrVacation);
            }
        });
        applovalTypeForEhrWorkOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.OVERTIME);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrWorkOver);
            }
        });
        applovalTypeForEhrDeffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.DEFERREDATTENDANCE);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrDeffer);
            }
        });
        applovalTypeForEhrEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.ENTRY);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrEnter);
            }
        });
        applovalTypeForEhrLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.QUIT);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrLeave);
            }
        });
        applovalTypeForEhrJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.JOIN);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrJoin);
            }
        });
        applovalTypeForEhrStaffModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.STAFF_MODIFY);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrStaffModify);
            }
        });
        applovalTypeForEhrPositionModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.SALARY_MODIFY);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrPositionModify);
            }
        });
        applovalTypeForEhrSignContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.RECONTRACT);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrSignContract);
            }
        });
        applovalTypeForEhrWorkTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.WORK_TARGET);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrWorkTarget);
            }
        });
        applovalTypeForEhrSalaryCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.MONTH_SALARY_CHECK);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrSalaryCheck);
            }
        });
        applovalTypeForEhrBonusCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.YEAR_BONUS_CHECK);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrBonusCheck);
            }
        });
        // Here null is the All case. Null or any constant named in the switch therefore leaves
        // exactly one chip pressed, while a constant with no case leaves the chips as they were,
        // since the reset happens inside each case.
        if (newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum() == null) {
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrAll);
        } else {
            // Each case resets the full list and then presses one chip, in the same order the
            // listeners use, so a rerun draws the same state a click would.
            switch (newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum()) {
                case BUSSINESSTRIP:
                    defaultTextViewStyle(applovalTypForEhrList);
                    pressTextViewStyle(applovalTypeForEhrBussinessTrip);
                    break;
                case LEAVE:
                    defaultTextViewStyle(applovalTypForEhrList);
                    pressTextViewStyle(applovalTypeForEhrGoOut);
                    break;
                case VACATION:
                    defaultTextViewStyle(applovalTypForEhrList);
                    pressTextViewStyle(applovalTypeForEhrVacation);
                    break;
                case OVERTIME:
                    defaultTextViewStyle(applovalTypForEhrList);
                    pressTextViewStyle(applovalTypeForEhrWorkOver);
                    break;
                case DEFERREDATTENDANCE:
                    defaultTextViewStyle(applovalTypForEhrList);
                    pressTextViewStyle(applovalTypeForEhrDeffer);
                    break;
                case ENTRY:
                    defaultTextViewStyle(applovalTypForEhrList);
                    pressTextViewStyle(applovalTypeForEhrEnter);
                    break;
                case QUIT:
                    defaultTextViewStyle(applovalTypForEhrList);
                    pressTextViewStyle(applovalTypeForEhrLeave);
                    break;
                case JOIN:
                    defaultTextViewStyle(applovalTypForEhrList);
                    pressTextViewStyle(applovalTypeForEhrJoin);
                    break;
                case STAFF_MODIFY:
                    defaultTextViewStyle(applovalTypForEhrList);
                    pressTextViewStyle(applovalTypeForEhrStaffModify);
                    break;
                case SALARY_MODIFY:
                    defaultTextViewStyle(applovalTypForEhrList);
                    pressTextViewStyle(applovalTypeForEhrPositionModify);
                    break;
                case RECONTRACT:
                    defaultTextViewStyle(applovalTypForEhrList);
                    pressTextViewStyle(applovalTypeForEhrSignContract);
                    break;
                case WORK_TARGET:
                    defaultTextViewStyle(applovalTypForEhrList);
                    pressTextViewStyle(applovalTypeForEhrWorkTarget);
                    break;
                case MONTH_SALARY_CHECK:
                    defaultTextViewStyle(applovalTypForEhrList);
                    pressTextViewStyle(applovalTypeForEhrSalaryCheck);
                    break;
                case YEAR_BONUS_CHECK:
                    defaultTextViewStyle(applovalTypForEhrList);
                    pressTextViewStyle(applovalTypeForEhrBonusCheck);
                    break;
            }
        }

        // Top-row listener for the started-by-me choice. It stores STARTFROMME as the EHR handle
        // status, highlights its chip, hides the handle-status title and row, shows the
        // flow-status title and both rows, then reruns this method.
        View.OnClickListener startByMeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handle status must be stored before the rerun below, because every lookup in
                // the rerun passes getEhrHandleStatusEnum to getEhrConditionById. If it were
                // stored afterwards, the panel would be redrawn from the condition for the
                // previous handle status.
                newApprovalConditionEnum.setEhrHandleStatusEnum(HandleStatusEnum.STARTFROMME);
                pressTextViewStyle(startByMeForEhr);
                defaultTextViewStyle(needApprovalByMeForEhr);
                defaultTextViewStyle(needCopyToMeForEhr);
                // Handle-status chips are hidden for this choice while the flow-status chips stay
                // visible. The STARTFROMME case of the closing switch sets the same visibility, so
                // the rerun repeats it.
                handleStatusForEhrTitle.setVisibility(View.GONE);
                for (LinearLayout ehrLl : ehrHandleStatusList
                        ) {
                    ehrLl.setVisibility(View.GONE);
                }
                flowStatusForEhrTitle.setVisibility(View.VISIBLE);
                for (LinearLayout ehrLl : ehrFlowStatusList
                        ) {
                    ehrLl.setVisibility(View.VISIBLE);
                }
                // Rerunning rebinds every listener and replays the restore blocks against the
                // condition for STARTFROMME. For example, if the wait-handle condition held
                // HADREJECT and the one returned for STARTFROMME holds ALL, the flow group
                // switches to highlighting All, while HADREJECT stays where it was written.
                initFilterTextViewForEhr(newApprovalConditionEnum);
            }
        };
        startByMeForEhr.setOnClickListener(startByMeListener);

        // The need-my-approval choice is the only one of the three that shows both the
        // handle-status and the flow-status groups.
        View.OnClickListener needApprovalByMeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored first for the same reason as in the started-by-me listener: the rerun
                // reads it to choose the condition object.
                newApprovalConditionEnum.setEhrHandleStatusEnum(HandleStatusEnum.WAITHANDLE);
                pressTextViewStyle(needApprovalByMeForEhr);
                defaultTextViewStyle(startByMeForEhr);
                defaultTextViewStyle(needCopyToMeForEhr);
                handleStatusForEhrTitle.setVisibility(View.VISIBLE);
                for (LinearLayout ehrLl : ehrHandleStatusList
                        ) {
                    ehrLl.setVisibility(View.VISIBLE);
                }
                flowStatusForEhrTitle.setVisibility(View.VISIBLE);
                for (LinearLayout ehrLl : ehrFlowStatusList
                        ) {
                    ehrLl.setVisibility(View.VISIBLE);
                }
                // Same rerun as in the started-by-me listener, so all three filter groups now show
                // the values held by the condition for WAITHANDLE.
                initFilterTextViewForEhr(newApprovalConditionEnum);
            }
        };
        needApprovalByMeForEhr.setOnClickListener(needApprovalByMeListener);

        // The copied-to-me choice hides both the handle-status and flow-status groups with their
        // titles. The approval-type chips are not hidden by this code and stay clickable.
        View.OnClickListener ccToMeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.setEhrHandleStatusEnum(HandleStatusEnum.CCTOME);
                pressTextViewStyle(needCopyToMeForEhr);
                defaultTextViewStyle(startByMeForEhr);
                defaultTextViewStyle(needApprovalByMeForEhr);
                handleStatusForEhrTitle.setVisibility(View.GONE);
                for (LinearLayout ehrLl : ehrHandleStatusList
                        ) {
                    ehrLl.setVisibility(View.GONE);
                }
                flowStatusForEhrTitle.setVisibility(View.GONE);
                for (LinearLayout ehrLl : ehrFlowStatusList
                        ) {
                    ehrLl.setVisibility(View.GONE);
                }
                // The rerun reads the CCTOME condition. The hidden chips are still restyled, but
                // only the approval-type group shows the result.
                initFilterTextViewForEhr(newApprovalConditionEnum);
            }
        };
        needCopyToMeForEhr.setOnClickListener(ccToMeListener);
        // Restores the top row and group visibility from the stored EHR handle status. It runs
        // last and does not clash with the restores above, which only style chips and never change
        // visibility. Null, or a constant with no case such as ALL, leaves the top row unstyled
        // and the groups at their current visibility.
        if (newApprovalConditionEnum.getEhrHandleStatusEnum() != null) {
            switch (newApprovalConditionEnum.getEhrHandleStatusEnum()) {

                // Each case mirrors the visibility of its listener but does not rerun the method.
                // Calling it from here would recurse without end, because every run reaches this
                // switch again.
                case WAITHANDLE:
                    pressTextViewStyle(needApprovalByMeForEhr);
                    defaultTextViewStyle(startByMeForEhr);
                    defaultTextViewStyle(needCopyToMeForEhr);
                    handleStatusForEhrTitle.setVisibility(View.VISIBLE);
                    for (LinearLayout ehrLl : ehrHandleStatusList
                            ) {
                        ehrLl.setVisibility(View.VISIBLE);
                    }
                    flowStatusForEhrTitle.setVisibility(View.VISIBLE);
                    for (LinearLayout ehrLl : ehrFlowStatusList
                            ) {
                        ehrLl.setVisibility(View.VISIBLE);
                    }
                    break;
                // Started by me: the handle-status group is hidden and the flow-status group is
                // shown.
                case STARTFROMME:
                    pressTextViewStyle(startByMeForEhr);
                    defaultTextViewStyle(needApprovalByMeForEhr);
                    defaultTextViewStyle(needCopyToMeForEhr);
                    handleStatusForEhrTitle.setVisibility(View.GONE);
                    for (LinearLayout ehrLl : ehrHandleStatusList
                            ) {
                        ehrLl.setVisibility(View.GONE);
                    }
                    flowStatusForEhrTitle.setVisibility(View.VISIBLE);
                    for (LinearLayout ehrLl : ehrFlowStatusList
                            ) {
                        ehrLl.setVisibility(View.VISIBLE);
                    }
                    break;
                // Copied to me: both groups are hidden, matching ccToMeListener.
                case CCTOME:
                    pressTextViewStyle(needCopyToMeForEhr);
                    defaultTextViewStyle(startByMeForEhr);
                    defaultTextViewStyle(needApprovalByMeForEhr);
                    handleStatusForEhrTitle.setVisibility(View.GONE);
                    for (LinearLayout ehrLl : ehrHandleStatusList
                            ) {
                        ehrLl.setVisibility(View.GONE);
                    }
                    flowStatusForEhrTitle.setVisibility(View.GONE);
                    for (LinearLayout ehrLl : ehrFlowStatusList
                            ) {
                        ehrLl.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * 初始化报销单筛选器器
     *
     * @param newApprovalConditionEnum
     */
    public void initFilterTextViewForReimbursement(NewApprovalConditionEnum newApprovalConditionEnum) {
        // Cleared because the top-row listeners call this method again. Without it, the list would
        // gain three more rows on every call and the visibility loops would repeat over
        // duplicates.
        approvalClassLlList.clear();
        // Stored in fields so the top-row listeners and the visibility restore at the end can
        // reach them. Each call replaces them.
        handleStatusForReimbursementTitleTv = $$(R.id.handle_status_for_reimbursement_title);
        handleStatusForReimbursementLl = $$(R.id.handle_status_for_reimbursement_ll);
        billTypeTitle = $$(R.id.approval_class_title);
        // Three rows that the top row shows or hides together with billTypeTitle, whose id is
        // approval_class_title. The add order fixes their order in approvalClassLlList, which the
        // loops do not depend on.
        LinearLayout approvalClassLl1 = $$(R.id.approval_class_ll_1);
        LinearLayout approvalClassLl2 = $$(R.id.approval_class_ll_2);
        LinearLayout approvalClassLl3 = $$(R.id.approval_class_ll_3);
        approvalClassLlList.add(approvalClassLl1);
        approvalClassLlList.add(approvalClassLl2);
        approvalClassLlList.add(approvalClassLl3);

        // Reimbursement handle-status chips, a three-way single choice like the EHR one. Some
        // listeners write the state before restyling and some after, which makes no difference
        // because neither step reads the other.
        TextView handleStatusForReimbursementForAll = $$(R.id.handle_status_for_reimbursement_all);
        TextView handleStatusForReimbursementForWaitHandle = $$(R.id.handle_status_for_reimbursement_wait_handle);
        TextView handleStatusForReimbursementForHadHandle = $$(R.id.handle_status_for_reimbursement_had_handle);

        handleStatusForReimbursementForAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultTextViewStyle(handleStatusForReimbursementForWaitHandle);
                defaultTextViewStyle(handleStatusForReimbursementForHadHandle);
                pressTextViewStyle(handleStatusForReimbursementForAll);
                // Writes to the condition for the reimbursement handle status stored at click
                // time, which is separate from the EHR handle status on the same object.
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setHandleStatusEnumForNeedMeApploval(HandleStatusEnum.ALL);
            }
        });
        // Presses wait-handle, resets the other two and stores WAITHANDLE.
        handleStatusForReimbursementForWaitHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressTextViewStyle(handleStatusForReimbursementForWaitHandle);
                defaultTextViewStyle(handleStatusForReimbursementForHadHandle);
                defaultTextViewStyle(handleStatusForReimbursementForAll);
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setHandleStatusEnumForNeedMeApploval(HandleStatusEnum.WAITHANDLE);
            }
        });
        // Stores HADHANDLE first, then restyles. The order is free here because the restyling does
        // not read the condition.
        handleStatusForReimbursementForHadHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setHandleStatusEnumForNeedMeApploval(HandleStatusEnum.HADHANDLE);
                defaultTextViewStyle(handleStatusForReimbursementForWaitHandle);
                pressTextViewStyle(handleStatusForReimbursementForHadHandle);
                defaultTextViewStyle(handleStatusForReimbursementForAll);
            }
        });

        // The restore uses == comparisons instead of a switch, so a null value needs no guard: it
        // matches no branch and leaves all three chips unstyled.
        if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getHandleStatusEnumForNeedMeApploval() == HandleStatusEnum.ALL) {
            defaultTextViewStyle(handleStatusForReimbursementForWaitHandle);
            defaultTextViewStyle(handleStatusForReimbursementForHadHandle);
            pressTextViewStyle(handleStatusForReimbursementForAll);
        } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getHandleStatusEnumForNeedMeApploval() == HandleStatusEnum.WAITHANDLE) {
            pressTextViewStyle(handleStatusForReimbursementForWaitHandle);
            defaultTextViewStyle(handleStatusForReimbursementForHadHandle);
            defaultTextViewStyle(handleStatusForReimbursementForAll);
        } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getHandleStatusEnumForNeedMeApploval() == HandleStatusEnum.HADHANDLE) {
            defaultTextViewStyle(handleStatusForReimbursementForWaitHandle);
            pressTextViewStyle(handleStatusForReimbursementForHadHandle);
            defaultTextViewStyle(handleStatusForReimbursementForAll);
        }

        // Twelve bill-status chips. The list below holds all twelve for resetting; its order
        // differs from the lookup order, which does not matter because the list is only ever reset
        // as a whole.
        TextView approvalStatusForReimbursementAll = $$(R.id.approval_class_for_reimbursement_all);
        TextView approvalStatusForReimbursementApproving = $$(R.id.approval_class_for_reimbursement_approving);
        TextView approvalStatusForReimbursementRecall = $$(R.id.approval_class_for_reimbursement_recall);
        TextView approvalStatusForReimbursementWaitApproval = $$(R.id.approval_class_for_reimbursement_waitapproval);
        TextView approvalStatusForReimbursementHadReject = $$(R.id.approval_class_for_reimbursement_hadreject);
        TextView approvalStatusForReimbursementWaitPayment = $$(R.id.approval_class_for_reimbursement_wait_payment);
        TextView approvalStatusForReimbursementHadPayment = $$(R.id.approval_class_for_reimbursement_hadpayed);
        TextView approvalStatusForReimbursementWaitCancelVerfication = $$(R.id.approval_class_for_reimbursement_wait_cancelverfication);
        TextView approvalStatusForReimbursementHadCancelVerfication = $$(R.id.approval_class_for_reimbursement_had_cancelverfication);
        TextView approvalStatusForReimbursementWaitHandle = $$(R.id.approval_class_for_reimbursement_wait_handle);
        TextView approvalStatusForReimbursementBankDeny = $$(R.id.approval_class_for_reimbursement_bank_deny);
        TextView approvalClassForReimbursementComfirmedTv = $$(R.id.approval_class_for_reimbursement_comfirmed_tv);

        List<TextView> approvalStatusForReimbursementList = new ArrayList<>();
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementAll);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementApproving);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementRecall);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementWaitApproval);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementHadReject);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementWaitPayment);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementHadPayment);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementWaitCancelVerfication);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementHadCancelVerfication);
        approvalStatusForReimbursementList.add(approvalClassForReimbursementComfirmedTv);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementWaitHandle);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementBankDeny);


        // Each bill-status listener stores one BillStatusEnum constant. Unlike the EHR approval
        // type, All here is stored as BillStatusEnum.ALL rather than null.
        approvalStatusForReimbursementAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.ALL);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementAll);
            }
        });
        // Stores APPROVALING; the restore chain maps it back to the approving chip.
        approvalStatusForReimbursementApproving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.APPROVALING);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementApproving);
            }
        });
        // Stores RECALLED; the restore chain maps it back to this chip.
        approvalStatusForReimbursementRecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.RECALLED);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementRecall);
            }
        });
        // Stores BANK_DENY. This chip is last in the reset list but is wired before several
        // others; wiring order has no effect on behaviour.
        approvalStatusForReimbursementBankDeny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.BANK_DENY);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementBankDeny);
            }
        });
        // Stores WAIT_HANDLE, a bill-status value separate from the handle-status chips above even
        // though the names are alike.
        approvalStatusForReimbursementWaitHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.WAIT_HANDLE);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementWaitHandle);
            }
        });
        approvalStatusForReimbursementWaitApproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.APPROVALED);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementWaitApproval);
            }
        });
        // Stores REJECTED; the restore chain maps it back to this chip.
        approvalStatusForReimbursementHadReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.REJECTED);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementHadReject);
            }
        });
        // Stores WAITPAY; the restore chain maps it back to the wait-payment chip.
        approvalStatusForReimbursementWaitPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.WAITPAY);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementWaitPayment);
            }
        });
        // Stores PAID; the restore chain maps it back to the had-payment chip.
        approvalStatusForReimbursementHadPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.PAID);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementHadPayment);
            }
        });
        // Stores TOBE_VERIFICATION; the restore chain maps it back to this chip.
        approvalStatusForReimbursementWaitCancelVerfication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.TOBE_VERIFICATION);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementWaitCancelVerfication);
            }
        });
        // Stores HAD_VERIFICATION; the restore chain maps it back to this chip.
        approvalStatusForReimbursementHadCancelVerfication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.HAD_VERIFICATION);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementHadCancelVerfication);
            }
        });
        approvalClassForReimbursementComfirmedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.PASSED);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalClassForReimbursementComfirmedTv);
            }
        });
        // Null skips the restore entirely and leaves all twelve chips as they were. Each branch
        // resets the full list before pressing the chip for the stored constant, and a constant
        // with no branch leaves the chips untouched.
        if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() != null) {
            // For example, a stored BillStatusEnum.PAID fails the tests for ALL, APPROVALING,
            // RECALLED, APPROVALED, REJECTED and WAITPAY, matches the seventh test, resets all
            // twelve chips and presses the had-payment chip.
            if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.ALL) {
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementAll);
            } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() != null && newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.APPROVALING) {
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementApproving);
            } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() != null && newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.RECALLED) {
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementRecall);
            } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() != null && newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.APPROVALED) {
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementWaitApproval);
            } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() != null && newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.REJECTED) {
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementHadReject);
            } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() != null && newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.WAITPAY) {
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementWaitPayment);
            } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() != null && newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.PAID) {
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementHadPayment);
            } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() != null && newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.TOBE_VERIFICATION) {
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementWaitCancelVerfication);
            } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() != null && newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.HAD_VERIFICATION) {
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementHadCancelVerfication);
            } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() != null && newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.PASSED) {
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalClassForReimbursementComfirmedTv);
            } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() != null && newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.WAIT_HANDLE) {
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementWaitHandle);
            } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() != null && newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.BANK_DENY) {
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementBankDeny);
            }
        }

        // Ten bill-type chips, all of which go into billTypeList for resetting. Each stores one
        // BillTypeEnum constant on the current reimbursement condition.
        TextView billTypeAll = $$(R.id.bill_type_all);
        TextView billTypeReimbursement = $$(R.id.bill_type_reimbursement);
        TextView billTypeLoan = $$(R.id.bill_type_loan);
        TextView billTypeRefund = $$(R.id.bill_type_refund);
        TextView billTypeDelayReimbursement = $$(R.id.bill_type_delay_reimbursement);
        TextView billTypeRequestFunds = $$(R.id.bill_type_request_funds);
        TextView billTypeSettlement = $$(R.id.bill_type_settlement);
        //供应商付款单据
        TextView supplierDocument = $$(R.id.supplier_document);
        //延期付款
        TextView delayPayment = $$(R.id.delay_payment);
        //年度报销
        TextView billTypeYearReimbursement = $$(R.id.bill_type_year_reimbursement);

        // Every listener resets this whole list and then presses its own chip. A chip missing from
        // the list would keep its highlight after another chip is chosen.
        List<TextView> billTypeList = new ArrayList<>();
        billTypeList.add(billTypeAll);
        billTypeList.add(billTypeReimbursement);
        billTypeList.add(billTypeLoan);
        billTypeList.add(billTypeRefund);
        billTypeList.add(billTypeDelayReimbursement);
        billTypeList.add(billTypeRequestFunds);
        billTypeList.add(billTypeSettlement);
        billTypeList.add(supplierDocument);
        billTypeList.add(delayPayment);
        billTypeList.add(billTypeYearReimbursement);

        // Listeners are wired in a different order from the list (settlement before delay
        // reimbursement), which does not matter because each listener only handles its own chip.
        billTypeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillTypeEnum(BillTypeEnum.ALL);
                defaultTextViewStyle(billTypeList);
                pressTextViewStyle(billTypeAll);
            }
        });
        billTypeReimbursement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillTypeEnum(BillTypeEnum.REIMBURSEMENT);
                defaultTextViewStyle(billTypeList);
                pressTextViewStyle(billTypeReimbursement);
            }
        });
        // The loan chip stores BillTypeEnum.BORROW; the restore chain maps BORROW back to it.
        billTypeLoan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillTypeEnum(BillTypeEnum.BORROW);
                defaultTextViewStyle(billTypeList);
                pressTextViewStyle(billTypeLoan);
            }
        });
        billTypeRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillTypeEnum(BillTypeEnum.REFUND);
                defaultTextViewStyle(billTypeList);
                pressTextViewStyle(billTypeRefund);
            }
        });
        billTypeSettlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillTypeEnum(BillTypeEnum.SETTLEMENT);
                defaultTextViewStyle(billTypeList);
                pressTextViewStyle(billTypeSettlement);
            }
        });
        // Stores SUPPLIER; the restore chain maps it back to this chip.
        supplierDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillTypeEnum(BillTypeEnum.SUPPLIER);
                defaultTextViewStyle(billTypeList);
                pressTextViewStyle(supplierDocument);
            }
        });
        // Stores DELAY_PAYMENT, which is distinct from DELAY_REIMBURSEMENT used by
        // billTypeDelayReimbursement.
        delayPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillTypeEnum(BillTypeEnum.DELAY_PAYMENT);
                defaultTextViewStyle(billTypeList);
                pressTextViewStyle(delayPayment);
            }
        });
        billTypeYearReimbursement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillTypeEnum(BillTypeEnum.YEAR_REIMBURSEMENT);
                defaultTextViewStyle(billTypeList);
                pressTextViewStyle(billTypeYearReimbursement);
            }
        });
        billTypeDelayReimbursement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillTypeEnum(BillTypeEnum.DELAY_REIMBURSEMENT);
                defaultTextViewStyle(billTypeList);
                pressTextViewStyle(billTypeDelayReimbursement);
            }
        });
        billTypeRequestFunds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillTypeEnum(BillTypeEnum.REQUEST_FUNDS);
                defaultTextViewStyle(billTypeList);
                pressTextViewStyle(billTypeRequestFunds);
            }
        });
        // Restores the bill type. Null matches no branch and leaves all ten chips as they were.
        // For example, a stored REFUND fails the first three tests, matches the fourth, resets the
        // ten chips and presses billTypeRefund.
        if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() != null && newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() == BillTypeEnum.ALL) {
            defaultTextViewStyle(billTypeList);
            pressTextViewStyle(billTypeAll);
        } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() != null && newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() == BillTypeEnum.REIMBURSEMENT) {
            defaultTextViewStyle(billTypeList);
            pressTextViewStyle(billTypeReimbursement);
        } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() != null && newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() == BillTypeEnum.BORROW) {
            defaultTextViewStyle(billTypeList);
            pressTextViewStyle(billTypeLoan);
        } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() != null && newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() == BillTypeEnum.REFUND) {
            defaultTextViewStyle(billTypeList);
            pressTextViewStyle(billTypeRefund);
        } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() != null && newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() == BillTypeEnum.DELAY_REIMBURSEMENT) {
            defaultTextViewStyle(billTypeList);
            pressTextViewStyle(billTypeDelayReimbursement);
        } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() == BillTypeEnum.REQUEST_FUNDS) {
            defaultTextViewStyle(billTypeList);
            pressTextViewStyle(billTypeRequestFunds);
        } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() == BillTypeEnum.SETTLEMENT) {
            defaultTextViewStyle(billTypeList);
            pressTextViewStyle(billTypeSettlement);
        } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() == BillTypeEnum.SUPPLIER) {
            defaultTextViewStyle(billTypeList);
            pressTextViewStyle(supplierDocument);
        } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() == BillTypeEnum.DELAY_PAYMENT) {
            defaultTextViewStyle(billTypeList);
            pressTextViewStyle(delayPayment);
        } else if (newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() == BillTypeEnum.YEAR_REIMBURSEMENT) {
            defaultTextViewStyle(billTypeList);
            pressTextViewStyle(billTypeYearReimbursement);
        }
        // Reimbursement top row. Unlike the EHR top row, these three chips are kept in no list,
        // and their highlights are reset one by one in each listener and restore branch.
        TextView approvalClassForReimbursementByStartByMe = $$(R.id.approval_class_for_reimbursement_by_start_by_me);
        TextView approvalClassForReimbursementByNeedApprovalByMe = $$(R.id.approval_class_for_reimbursement_by_need_approval_by_me);
        TextView approvalClassForReimbursementByCopyToMe = $$(R.id.approval_class_for_reimbursement_by_copy_to_me);
        approvalClassForReimbursementByStartByMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the rerun so that every getReimConditionById lookup in the rerun
                // uses the new status.
                newApprovalConditionEnum.setReimbursementHandleStatusEnum(HandleStatusEnum.STARTFROMME);
                defaultTextViewStyle(approvalClassForReimbursementByNeedApprovalByMe);
                defaultTextViewStyle(approvalClassForReimbursementByCopyToMe);
                pressTextViewStyle(approvalClassForReimbursementByStartByMe);
                // Started by me hides the handle-status title and row but shows the bill-type
                // title and the three approval_class rows.
                handleStatusForReimbursementTitleTv.setVisibility(View.GONE);
                billTypeTitle.setVisibility(View.VISIBLE);
                handleStatusForReimbursementLl.setVisibility(View.GONE);
                // The null check lets the remaining rows still be shown when one lookup returned
                // null, instead of throwing partway through the loop.
                for (LinearLayout approvalClassLl : approvalClassLlList
                        ) {
                    if (approvalClassLl != null) {
                        approvalClassLl.setVisibility(View.VISIBLE);
                    }
                }
                // The rerun rebinds all listeners and restores every group from the STARTFROMME
                // condition, replacing the styling done just above with the stored values.
                initFilterTextViewForReimbursement(newApprovalConditionEnum);
            }
        });
        // Need my approval is the only reimbursement choice that shows the handle-status block,
        // the bill-type title and all three rows at once.
        approvalClassForReimbursementByNeedApprovalByMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.setReimbursementHandleStatusEnum(HandleStatusEnum.WAITHANDLE);
                defaultTextViewStyle(approvalClassForReimbursementByStartByMe);
                defaultTextViewStyle(approvalClassForReimbursementByCopyToMe);
                pressTextViewStyle(approvalClassForReimbursementByNeedApprovalByMe);
                handleStatusForReimbursementTitleTv.setVisibility(View.VISIBLE);
                billTypeTitle.setVisibility(View.VISIBLE);
                handleStatusForReimbursementLl.setVisibility(View.VISIBLE);
                for (LinearLayout approvalClassLl : approvalClassLlList
                        ) {
                    if (approvalClassLl != null) {
                        approvalClassLl.setVisibility(View.VISIBLE);

                    }
                }
                initFilterTextViewForReimbursement(newApprovalConditionEnum);
            }
        });
        // Copied to me hides the handle-status block, the bill-type title and the three
        // approval_class rows. No chip view is hidden directly by this listener.
        approvalClassForReimbursementByCopyToMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.setReimbursementHandleStatusEnum(HandleStatusEnum.CCTOME);
                defaultTextViewStyle(approvalClassForReimbursementByNeedApprovalByMe);
                defaultTextViewStyle(approvalClassForReimbursementByStartByMe);
                pressTextViewStyle(approvalClassForReimbursementByCopyToMe);
                handleStatusForReimbursementTitleTv.setVisibility(View.GONE);
                billTypeTitle.setVisibility(View.GONE);
                handleStatusForReimbursementLl.setVisibility(View.GONE);
                for (LinearLayout approvalClassLl : approvalClassLlList
                        ) {
                    if (approvalClassLl != null) {
                        approvalClassLl.setVisibility(View.GONE);
                    }
                }
                // Reruns so the chips reflect the CCTOME condition, even though most of them are
                // now hidden.
                initFilterTextViewForReimbursement(newApprovalConditionEnum);

            }
        });
        // Restores the top row and visibility from the stored reimbursement handle status. Each
        // branch repeats its listener's work without the rerun, which would recurse endlessly from
        // here. Null or any other constant leaves everything as it was.
        if (newApprovalConditionEnum.getReimbursementHandleStatusEnum() != null && newApprovalConditionEnum.getReimbursementHandleStatusEnum() == HandleStatusEnum.STARTFROMME) {
            defaultTextViewStyle(approvalClassForReimbursementByNeedApprovalByMe);
            defaultTextViewStyle(approvalClassForReimbursementByCopyToMe);
            pressTextViewStyle(approvalClassForReimbursementByStartByMe);
            handleStatusForReimbursementTitleTv.setVisibility(View.GONE);
            billTypeTitle.setVisibility(View.VISIBLE);
            handleStatusForReimbursementLl.setVisibility(View.GONE);
            for (LinearLayout approvalClassLl : approvalClassLlList
                    ) {
                if (approvalClassLl != null) {
                    approvalClassLl.setVisibility(View.VISIBLE);
                }
            }

        } else if (newApprovalConditionEnum.getReimbursementHandleStatusEnum() != null && newApprovalConditionEnum.getReimbursementHandleStatusEnum() == HandleStatusEnum.WAITHANDLE) {
            defaultTextViewStyle(approvalClassForReimbursementByStartByMe);
            defaultTextViewStyle(approvalClassForReimbursementByCopyToMe);
            pressTextViewStyle(approvalClassForReimbursementByNeedApprovalByMe);
            handleStatusForReimbursementTitleTv.setVisibility(View.VISIBLE);
            billTypeTitle.setVisibility(View.VISIBLE);
            handleStatusForReimbursementLl.setVisibility(View.VISIBLE);
            for (LinearLayout approvalClassLl : approvalClassLlList
                    ) {
                if (approvalClassLl != null) {
                    approvalClassLl.setVisibility(View.VISIBLE);
                }
            }

        } else if (newApprovalConditionEnum.getReimbursementHandleStatusEnum() != null && newApprovalConditionEnum.getReimbursementHandleStatusEnum() == HandleStatusEnum.CCTOME) {
            defaultTextViewStyle(approvalClassForReimbursementByNeedApprovalByMe);
            defaultTextViewStyle(approvalClassForReimbursementByStartByMe);
            pressTextViewStyle(approvalClassForReimbursementByCopyToMe);
            handleStatusForReimbursementTitleTv.setVisibility(View.GONE);
            billTypeTitle.setVisibility(View.GONE);
            handleStatusForReimbursementLl.setVisibility(View.GONE);
            for (LinearLayout approvalClassLl : approvalClassLlList
                    ) {
                if (approvalClassLl != null) {
                    approvalClassLl.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Applies the unselected look, a background drawable plus a text color, to one chip. A null
     * view is ignored, so callers need not check each view.
     */
    private void defaultTextViewStyle(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setBackgroundResource(R.drawable.new_approval_filter_btn_bg_unselect);
        // Must stay paired with the literal in the list version and with pressTextViewStyle,
        // because selection is shown only by the contrast between the two looks. parseColor
        // accepts this #AARRGGBB form.
        textView.setTextColor(Color.parseColor("#FF373D46"));

    }

    /**
     * List version used by the larger groups. A null or empty list returns at once, and null
     * entries are skipped so one missing chip does not stop the rest from being reset.
     */
    private void defaultTextViewStyle(List<TextView> textViewList) {
        if (textViewList == null || textViewList.size() == 0) {
            return;
        }
        // Repeats the single-chip body instead of calling it, so both must be changed together
        // when the unselected look changes.
        for (TextView textView : textViewList
                ) {
            if (textView != null) {
                textView.setBackgroundResource(R.drawable.new_approval_filter_btn_bg_unselect);
                textView.setTextColor(Color.parseColor("#FF373D46"));
            }
        }
    }

    /**
     * Selected look, the counterpart of defaultTextViewStyle. Callers reset the other chips in the
     * group first so that this single call leaves exactly one chip looking selected.
     */
    private void pressTextViewStyle(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setBackgroundResource(R.drawable.new_approval_filter_btn_bg_select);
        // The same #AARRGGBB form as the unselected color. Changing either look means editing each
        // literal, since no shared constant holds them.
        textView.setTextColor(Color.parseColor("#FF00C792"));
    }
}
