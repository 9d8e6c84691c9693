/*
 * Holds the views of an approval-list screen that has a side filter panel, and ties that panel's
 * filter buttons to a condition object passed in by the caller. initView assigns the fixed page
 * views once, at construction. initFilterTextViewForEhr and initFilterTextViewForReimbursement
 * each attach click listeners to one panel's buttons, then restore button highlights and section
 * visibility from the values stored in the condition object. Each filter click writes one value
 * into that object and repaints its button group, so the object holds the state and the views only
 * mirror it. A scope button click (STARTFROMME, WAITHANDLE or CCTOME) stores the new scope and
 * calls the same init method again, which repaints every group for the newly chosen scope.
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
 * View fields are assigned either once in initView or on each call of the two filter-init methods.
 * The fields assigned by an init method stay null until that method has run at least once.
 */
public class ForwardingMeListViewHolder extends BaseViewHolder{

    /**
     * Assigned once by initView during construction and never reassigned in this class; they are
     * public so the code that owns this holder can use them directly.
     */
    public FrameLayout flContent;
    public RelativeLayout rightLayout;
    public DrawerLayout drawerLayout;
    public TextView leftTitleTv;
    public ImageView rightIconIv;
    /**
     * The tab strip and pager are only exposed here; this class attaches no adapter or listener to
     * either of them.
     */
    public TabLayout tablayout;
    public CustomViewPager viewPager;
    /**
     * Containers of the two filter panels; this class never changes their visibility, so showing
     * the right panel and calling the matching init method happen outside it.
     */
    public LinearLayout forReimbursementLl;
    public LinearLayout forEhrLl;
    /**
     * Bottom back and confirm buttons; no listener is set on them in this class, so any click
     * behaviour is attached by the code that holds this holder.
     */
    public TextView bottonLlBackTv;
    public TextView bottonLlComfirmTv;
    public TextView mTitleView;
    /**
     * Set on each call of initFilterTextViewForEhr rather than in initView, so it is null until
     * that method has run; the scope listeners read the field when clicked and so act on the value
     * from the latest call.
     */
    public TextView flowStatusForEhrTitle;
    public TextView handleStatusForEhrTitle;
    /**
     * Package-private and assigned only in initFilterTextViewForReimbursement; the reimbursement
     * scope listeners toggle these three views, so they must not be used before that method has
     * run.
     */
    TextView handleStatusForReimbursementTitleTv;
    LinearLayout handleStatusForReimbursementLl;
    TextView billTypeTitle;


    /**
     * Rows of the EHR handle-status section, kept as a list so the scope logic can hide or show
     * them in a loop; rebuilt on every EHR init call with a single row.
     */
    public List<LinearLayout> ehrHandleStatusList = new ArrayList<>();
    /**
     * Rows of the EHR flow-status section, rebuilt on each EHR init call with two rows; only the
     * CCTOME scope hides them.
     */
    public List<LinearLayout> ehrFlowStatusList = new ArrayList<>();
    /**
     * Three layout rows rebuilt on each reimbursement init call; they are shown for the
     * STARTFROMME and WAITHANDLE scopes and hidden for CCTOME.
     */
    public List<LinearLayout> approvalClassLlList = new ArrayList<>();

    /**
     * Assigns only the page-level views; neither filter panel is wired until the caller invokes
     * one of the init methods with a condition object.
     */
    public ForwardingMeListViewHolder(View itemView) {
        super(itemView);
        // Runs after super(itemView), as Java requires the super call to come first, so the
        // page-level fields are ready as soon as the constructor returns.
        initView();
    }

    /**
     * Private and called only from the constructor, so each of these fields is set exactly once
     * per holder.
     */
    private void initView() {
        // The filter buttons are not fetched here but in the init methods, so a panel's views are
        // fetched only if its init method is called.
        flContent =$$(R.id.fl_content);
        rightLayout =$$(R.id.rl_right);
        // The drawer is fetched here, but nothing in this class opens or closes it.
        drawerLayout =$$(R.id.main);
        leftTitleTv=$$(R.id.left_title_tv);
        rightIconIv=$$(R.id.right_icon_iv);
        tablayout =$$(R.id.tablayout);
        viewPager =$$(R.id.viewpage);
        forReimbursementLl=$$(R.id.for_reimbursement);
        forEhrLl=$$(R.id.for_ehr);
        bottonLlBackTv=$$(R.id.botton_ll_back_tv);
        bottonLlComfirmTv=$$(R.id.botton_ll_comfirm_tv);
        // Public and assigned only here; this class sets no text on it.
        mTitleView=$$(R.id.title_tv);
    }

    /**
     * Wires the EHR panel in four groups: handle status, flow status, approval type, and the scope
     * buttons that choose which per-scope condition the first three edit. Each group gets its
     * listeners first, then a restore step that highlights the stored value. The scope listeners
     * call this method again, so it must be safe to re-run: the lists are cleared, and
     * setOnClickListener replaces any earlier listener instead of adding one.
     */
    public void initFilterTextViewForEhr(final NewApprovalConditionEnum newApprovalConditionEnum) {
        // Clearing first keeps the lists at one and two rows across repeated calls; without it,
        // every scope click would append the same rows again and the loops would toggle
        // duplicates.
        ehrHandleStatusList.clear();
        ehrFlowStatusList.clear();

        // Scope buttons. Their listeners are attached further down, after the title fields and row
        // lists they toggle have been filled.
        final TextView startByMeForEhr = $$(R.id.start_by_me);
        final TextView needApprovalByMeForEhr = $$(R.id.need_approval_by_me);
        final TextView needCopyToMeForEhr = $$(R.id.need_copy_to_me);

        // Handle-status group: ALL, WAITHANDLE and HADHANDLE, stored through
        // setHandleStatusEnumForNeedMeApploval in the condition for the current scope.
        final TextView handleStatusForEhrAll = $$(R.id.handle_status_for_ehr_all);
        final TextView handleStatusForEhrWaitHandle = $$(R.id.handle_status_for_ehr_wait_handle);
        final TextView handleStatusForEhrHadHandle = $$(R.id.handle_status_for_ehr_had_handle);
        // Stored in a field rather than a final local; the scope listeners and the final restore
        // block read it through the field.
        handleStatusForEhrTitle =$$(R.id.handle_status_for_ehr_title);
        final LinearLayout handleStatusForEhrLl =$$(R.id.handle_status_for_ehr_ll);
        // This group has only one row, so hiding that row and the title hides the whole
        // handle-status section.
        ehrHandleStatusList.add(handleStatusForEhrLl);

        // Each listener captures the condition-object parameter of the call that created it, so
        // every click writes to that same object.
        handleStatusForEhrAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scope is read from the condition object at click time, not when the listener
                // is made, so after a scope change this writes into the new scope's condition. For
                // example, with scope WAITHANDLE the click stores ALL in the object returned by
                // getEhrConditionById(WAITHANDLE).
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setHandleStatusEnumForNeedMeApploval(HandleStatusEnum.ALL);
                // The three buttons form a single-choice group: the clicked one gets the pressed
                // style and the other two get the default style, so exactly one stays highlighted.
                pressTextViewStyle(handleStatusForEhrAll);
                defaultTextViewStyle(handleStatusForEhrWaitHandle);
                defaultTextViewStyle(handleStatusForEhrHadHandle);
            }
        });

        handleStatusForEhrWaitHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HandleStatusEnum serves both as the scope and as the handle-status value; here
                // WAITHANDLE is a handle-status value written into the current scope's condition,
                // not a scope change.
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setHandleStatusEnumForNeedMeApploval(HandleStatusEnum.WAITHANDLE);
                pressTextViewStyle(handleStatusForEhrWaitHandle);
                defaultTextViewStyle(handleStatusForEhrAll);
                defaultTextViewStyle(handleStatusForEhrHadHandle);
            }
        });

        handleStatusForEhrHadHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setHandleStatusEnumForNeedMeApploval(HandleStatusEnum.HADHANDLE);
                pressTextViewStyle(handleStatusForEhrHadHandle);
                defaultTextViewStyle(handleStatusForEhrWaitHandle);
                defaultTextViewStyle(handleStatusForEhrAll);
            }
        });

        // Restores the highlight after the listeners are set. For example, a stored HADHANDLE runs
        // the third branch, which presses the had-handle button and defaults the other two. A null
        // or any other value matches no branch, and the three buttons keep whatever style they
        // already had.
        if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getHandleStatusEnumForNeedMeApploval()!=null&&newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getHandleStatusEnumForNeedMeApploval() == HandleStatusEnum.ALL){
            pressTextViewStyle(handleStatusForEhrAll);
            defaultTextViewStyle(handleStatusForEhrWaitHandle);
            defaultTextViewStyle(handleStatusForEhrHadHandle);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getHandleStatusEnumForNeedMeApploval()!=null&&newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getHandleStatusEnumForNeedMeApploval() == HandleStatusEnum.WAITHANDLE){
            pressTextViewStyle(handleStatusForEhrWaitHandle);
            defaultTextViewStyle(handleStatusForEhrAll);
            defaultTextViewStyle(handleStatusForEhrHadHandle);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getHandleStatusEnumForNeedMeApploval()!=null&&newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getHandleStatusEnumForNeedMeApploval() == HandleStatusEnum.HADHANDLE){
            pressTextViewStyle(handleStatusForEhrHadHandle);
            defaultTextViewStyle(handleStatusForEhrWaitHandle);
            defaultTextViewStyle(handleStatusForEhrAll);
        }

        // Flow-status group of five buttons, stored through setFlowStatusEnum. Each listener pairs
        // a button with a FlowStatusEnum constant: the waitapploval button stores NEEDAPPROVAL and
        // the hadpassed button stores HADAPPROVAL, and the restore branches below use the same
        // pairs.
        final TextView flowStatusForEhrAll = $$(R.id.flow_status_for_ehr_all);
        final TextView flowStatusForEhrWaitApploval = $$(R.id.flow_status_for_ehr_waitapploval);
        final TextView flowStatusForEhrHadpassed = $$(R.id.flow_status_for_ehr_hadpassed);
        final TextView flowStatusForEhrHadRejuect = $$(R.id.flow_status_for_ehr_hadrejuect);
        final TextView flowStatusForEhrHadReCall = $$(R.id.flow_status_for_ehr_hadrecall);
        flowStatusForEhrTitle = $$(R.id.flow_status_for_ehr_title);
        final LinearLayout flowStatusForEhrLl1 =$$(R.id.flow_status_for_ehr_ll_1);
        final LinearLayout flowStatusForEhrLl2 =$$(R.id.flow_status_for_ehr_ll_2);
        // These two rows make up the flow-status section; the scope logic shows them for
        // STARTFROMME and WAITHANDLE and hides them for CCTOME.
        ehrFlowStatusList.add(flowStatusForEhrLl1);
        ehrFlowStatusList.add(flowStatusForEhrLl2);
        // There is no list for this group, so each flow-status listener presses its own button and
        // resets the other four by name. Adding a sixth button means editing all five listeners
        // and every restore branch.
        flowStatusForEhrAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ALL is written as an explicit FlowStatusEnum constant, so unlike the
                // approval-type group a stored null is not shown as All here.
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setFlowStatusEnum(FlowStatusEnum.ALL);
                pressTextViewStyle(flowStatusForEhrAll);
                defaultTextViewStyle(flowStatusForEhrWaitApploval);
                defaultTextViewStyle(flowStatusForEhrHadpassed);
                defaultTextViewStyle(flowStatusForEhrHadRejuect);
                defaultTextViewStyle(flowStatusForEhrHadReCall);
            }
        });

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

        // The reject and recall listeners are held in local variables before being attached; they
        // work the same way as the inline listeners above.
        View.OnClickListener flowStatusForEhrRejectListener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setFlowStatusEnum(FlowStatusEnum.HADREJECT);
                pressTextViewStyle(flowStatusForEhrHadRejuect);
                defaultTextViewStyle(flowStatusForEhrWaitApploval);
                defaultTextViewStyle(flowStatusForEhrHadpassed);
                defaultTextViewStyle(flowStatusForEhrAll);
                defaultTextViewStyle(flowStatusForEhrHadReCall);
            }
        };
        flowStatusForEhrHadRejuect.setOnClickListener(flowStatusForEhrRejectListener);

        View.OnClickListener flowStatusForEhrRecallListener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setFlowStatusEnum(FlowStatusEnum.HADRECALL);
                pressTextViewStyle(flowStatusForEhrHadReCall);
                defaultTextViewStyle(flowStatusForEhrWaitApploval);
                defaultTextViewStyle(flowStatusForEhrHadpassed);
                defaultTextViewStyle(flowStatusForEhrHadRejuect);
                defaultTextViewStyle(flowStatusForEhrAll);
            }
        };
        flowStatusForEhrHadReCall.setOnClickListener(flowStatusForEhrRecallListener);

        // Same restore pattern as the handle-status group: the stored FlowStatusEnum selects one
        // of the five buttons to press, and a null matches no branch and leaves the styles
        // untouched.
        if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getFlowStatusEnum()!=null&&newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getFlowStatusEnum() == FlowStatusEnum.ALL){
            pressTextViewStyle(flowStatusForEhrAll);
            defaultTextViewStyle(flowStatusForEhrWaitApploval);
            defaultTextViewStyle(flowStatusForEhrHadpassed);
            defaultTextViewStyle(flowStatusForEhrHadRejuect);
            defaultTextViewStyle(flowStatusForEhrHadReCall);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getFlowStatusEnum()!=null&&newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getFlowStatusEnum() == FlowStatusEnum.NEEDAPPROVAL){
            pressTextViewStyle(flowStatusForEhrWaitApploval);
            defaultTextViewStyle(flowStatusForEhrAll);
            defaultTextViewStyle(flowStatusForEhrHadpassed);
            defaultTextViewStyle(flowStatusForEhrHadRejuect);
            defaultTextViewStyle(flowStatusForEhrHadReCall);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getFlowStatusEnum()!=null&&newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getFlowStatusEnum() == FlowStatusEnum.HADAPPROVAL){
            pressTextViewStyle(flowStatusForEhrHadpassed);
            defaultTextViewStyle(flowStatusForEhrWaitApploval);
            defaultTextViewStyle(flowStatusForEhrAll);
            defaultTextViewStyle(flowStatusForEhrHadRejuect);
            defaultTextViewStyle(flowStatusForEhrHadReCall);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getFlowStatusEnum()!=null&&newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getFlowStatusEnum() == FlowStatusEnum.HADREJECT){
            pressTextViewStyle(flowStatusForEhrHadRejuect);
            defaultTextViewStyle(flowStatusForEhrWaitApploval);
            defaultTextViewStyle(flowStatusForEhrHadpassed);
            defaultTextViewStyle(flowStatusForEhrAll);
            defaultTextViewStyle(flowStatusForEhrHadReCall);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getFlowStatusEnum()!=null&&newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getFlowStatusEnum() == FlowStatusEnum.HADRECALL){
            pressTextViewStyle(flowStatusForEhrHadReCall);
            defaultTextViewStyle(flowStatusForEhrWaitApploval);
            defaultTextViewStyle(flowStatusForEhrHadpassed);
            defaultTextViewStyle(flowStatusForEhrHadRejuect);
            defaultTextViewStyle(flowStatusForEhrAll);
        }

        // Approval-type group of fifteen buttons. Unlike the two groups above, it is reset through
        // a list, so each listener only names its own button.
        final TextView applovalTypeForEhrAll = $$(R.id.apploval_type_for_ehr_all);
        final TextView applovalTypeForEhrBussinessTrip = $$(R.id.apploval_type_for_ehr_bussinesstrip);
        final TextView applovalTypeForEhrGoOut = $$(R.id.apploval_type_for_ehr_goout);
        final TextView applovalTypeForEhrVacation = $$(R.id.apploval_type_for_ehr_vacation);
        final TextView applovalTypeForEhrWorkOver = $$(R.id.apploval_type_for_ehr_workover);
        final TextView applovalTypeForEhrDeffer = $$(R.id.apploval_type_for_ehr_deffer);
        final TextView applovalTypeForEhrEnter = $$(R.id.apploval_type_for_ehr_enter);
        final TextView applovalTypeForEhrLeave = $$(R.id.apploval_type_for_ehr_leave);
        final TextView applovalTypeForEhrJoin = $$(R.id.apploval_type_for_ehr_join);
        final TextView applovalTypeForEhrStaffModify = $$(R.id.apploval_type_for_ehr_staffmody);
        final TextView applovalTypeForEhrPositionModify = $$(R.id.apploval_type_for_ehr_positonmody);
        final TextView applovalTypeForEhrSignContract = $$(R.id.apploval_type_for_ehr_signcontract);
        final TextView applovalTypeForEhrWorkTarget = $$(R.id.apploval_type_for_ehr_worktarget);
        final TextView applovalTypeForEhrSalaryCheck = $$(R.id.apploval_type_for_ehr_salarycheck);
        final TextView applovalTypeForEhrBonusCheck = $$(R.id.apploval_type_for_ehr_bonuscheck);
        // Every type button goes in this list so that defaultTextViewStyle can clear the whole
        // group in one call; a button left out would stay highlighted after another one is chosen.
        final List<TextView> applovalTypForEhrList = new ArrayList<>();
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

        // All stores null rather than an enum constant, so a null approval type is what selects
        // All, both here and in the restore block below.
        applovalTypeForEhrAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(null);
                // Reset the group before pressing the chosen button; in the reverse order the
                // reset would also clear the chosen button and nothing would stay highlighted.
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrAll);
            }
        });
        applovalTypeForEhrBussinessTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).setEhrApprovalTypeEnum(EhrApprovalTypeEnum.BUSSINESSTRIP);
                defaultTextViewStyle(applovalTypForEhrList);
                pressTextViewStyle(applovalTypeForEhrBussinessTrip);
            }
        });
        // Each remaining listener stores one EhrApprovalTypeEnum constant, and the restore block
        // must use the same pairs. For example, the goout button stores LEAVE and the leave button
        // stores QUIT, so the restore branch for LEAVE presses the goout button.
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
        // The positonmody button stores SALARY_MODIFY, and the restore branch for SALARY_MODIFY
        // presses this same button.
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

        // Restores the type highlight, with null mapped to All as in the All listener. For
        // example, a stored JOIN resets all fifteen buttons and then presses the join button. A
        // constant with no branch leaves the group as it was, because each branch resets only
        // after its own test passes.
        if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum()==null){
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrAll);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum()== EhrApprovalTypeEnum.BUSSINESSTRIP){
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrBussinessTrip);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum()== EhrApprovalTypeEnum.LEAVE){
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrGoOut);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum()== EhrApprovalTypeEnum.VACATION){
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrVacation);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum()== EhrApprovalTypeEnum.OVERTIME){
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrWorkOver);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum()== EhrApprovalTypeEnum.DEFERREDATTENDANCE){
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrDeffer);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum()== EhrApprovalTypeEnum.ENTRY){
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrEnter);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum()== EhrApprovalTypeEnum.QUIT){
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrLeave);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum()== EhrApprovalTypeEnum.JOIN){
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrJoin);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum()== EhrApprovalTypeEnum.STAFF_MODIFY){
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrStaffModify);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum()== EhrApprovalTypeEnum.SALARY_MODIFY){
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrPositionModify);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum()== EhrApprovalTypeEnum.RECONTRACT){
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrSignContract);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum()== EhrApprovalTypeEnum.WORK_TARGET){
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrWorkTarget);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum()== EhrApprovalTypeEnum.MONTH_SALARY_CHECK){
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrSalaryCheck);
        }else if(newApprovalConditionEnum.getEhrConditionById(newApprovalConditionEnum.getEhrHandleStatusEnum()).getEhrApprovalTypeEnum()== EhrApprovalTypeEnum.YEAR_BONUS_CHECK){
            defaultTextViewStyle(applovalTypForEhrList);
            pressTextViewStyle(applovalTypeForEhrBonusCheck);
        }


        // Switching to STARTFROMME hides the handle-status title and row and shows the flow-status
        // title and rows, then re-runs this method.
        View.OnClickListener startByMeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scope must be stored before the re-run below, because every group's restore
                // step looks up its condition with getEhrHandleStatusEnum().
                newApprovalConditionEnum.setEhrHandleStatusEnum( HandleStatusEnum.STARTFROMME);
                pressTextViewStyle(startByMeForEhr);
                defaultTextViewStyle(needApprovalByMeForEhr);
                defaultTextViewStyle(needCopyToMeForEhr);
                handleStatusForEhrTitle.setVisibility(View.GONE);
                for (LinearLayout linearLayout:ehrHandleStatusList){
                    linearLayout.setVisibility(View.GONE);
                }
                flowStatusForEhrTitle.setVisibility(View.VISIBLE);
                for (LinearLayout linearLayout:ehrFlowStatusList){
                    linearLayout.setVisibility(View.VISIBLE);
                }
                // The re-run attaches every listener again and repaints all groups from whatever
                // getEhrConditionById returns for STARTFROMME. Its final restore block then
                // applies the same visibility a second time.
                initFilterTextViewForEhr(newApprovalConditionEnum);
            }
        };
        startByMeForEhr.setOnClickListener(startByMeListener);

        // WAITHANDLE is the only EHR scope that shows both the handle-status and the flow-status
        // sections.
        View.OnClickListener needApprovalListener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.setEhrHandleStatusEnum(HandleStatusEnum.WAITHANDLE);
                pressTextViewStyle(needApprovalByMeForEhr);
                defaultTextViewStyle(startByMeForEhr);
                defaultTextViewStyle(needCopyToMeForEhr);
                handleStatusForEhrTitle.setVisibility(View.VISIBLE);
                for (LinearLayout linearLayout:ehrHandleStatusList){
                    linearLayout.setVisibility(View.VISIBLE);
                }
                flowStatusForEhrTitle.setVisibility(View.VISIBLE);
                for (LinearLayout linearLayout:ehrFlowStatusList){
                    linearLayout.setVisibility(View.VISIBLE);
                }
                initFilterTextViewForEhr(newApprovalConditionEnum);
            }
        };
        needApprovalByMeForEhr.setOnClickListener(needApprovalListener);

        // CCTOME hides both the handle-status and the flow-status sections; of the groups wired
        // here, only the scope and approval-type buttons stay visible.
        View.OnClickListener ccToMeListener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.setEhrHandleStatusEnum(HandleStatusEnum.CCTOME);
                pressTextViewStyle(needCopyToMeForEhr);
                defaultTextViewStyle(startByMeForEhr);
                defaultTextViewStyle(needApprovalByMeForEhr);
                handleStatusForEhrTitle.setVisibility(View.GONE);
                for (LinearLayout linearLayout:ehrHandleStatusList){
                    linearLayout.setVisibility(View.GONE);
                }
                flowStatusForEhrTitle.setVisibility(View.GONE);
                for (LinearLayout linearLayout:ehrFlowStatusList){
                    linearLayout.setVisibility(View.GONE);
                }
                initFilterTextViewForEhr(newApprovalConditionEnum);
            }
        };
        needCopyToMeForEhr.setOnClickListener(ccToMeListener);

        // Applies the stored scope on every call, both its highlight and section visibility. With
        // a null scope none of the three branches runs, so no scope button is pressed and
        // visibility stays as the layout or an earlier call left it; the group restores above
        // would also have passed null to getEhrConditionById.
        if(newApprovalConditionEnum.getEhrHandleStatusEnum()!=null&&newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME){
            pressTextViewStyle(startByMeForEhr);
            defaultTextViewStyle(needApprovalByMeForEhr);
            defaultTextViewStyle(needCopyToMeForEhr);
            handleStatusForEhrTitle.setVisibility(View.GONE);
            for (LinearLayout linearLayout:ehrHandleStatusList){
                linearLayout.setVisibility(View.GONE);
            }
            flowStatusForEhrTitle.setVisibility(View.VISIBLE);
            for (LinearLayout linearLayout:ehrFlowStatusList){
                linearLayout.setVisibility(View.VISIBLE);
            }
        }else if(newApprovalConditionEnum.getEhrHandleStatusEnum()!=null&&newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.WAITHANDLE){
            pressTextViewStyle(needApprovalByMeForEhr);
            defaultTextViewStyle(startByMeForEhr);
            defaultTextViewStyle(needCopyToMeForEhr);
            handleStatusForEhrTitle.setVisibility(View.VISIBLE);
            for (LinearLayout linearLayout:ehrHandleStatusList){
                linearLayout.setVisibility(View.VISIBLE);
            }
            flowStatusForEhrTitle.setVisibility(View.VISIBLE);
            for (LinearLayout linearLayout:ehrFlowStatusList){
                linearLayout.setVisibility(View.VISIBLE);
            }
        }else if(newApprovalConditionEnum.getEhrHandleStatusEnum()!=null&&newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.CCTOME){
            pressTextViewStyle(needCopyToMeForEhr);
            defaultTextViewStyle(startByMeForEhr);
            defaultTextViewStyle(needApprovalByMeForEhr);
            handleStatusForEhrTitle.setVisibility(View.GONE);
            for (LinearLayout linearLayout:ehrHandleStatusList){
                linearLayout.setVisibility(View.GONE);
            }
            flowStatusForEhrTitle.setVisibility(View.GONE);
            for (LinearLayout linearLayout:ehrFlowStatusList){
                linearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wires the reimbursement panel in the same way. Handle status, bill status and bill type are
     * stored in the condition that getReimConditionById returns for
     * getReimbursementHandleStatusEnum(), and three scope buttons change that scope and re-run
     * this method. Listeners are replaced on each run, and the restore blocks repaint every group
     * from the stored values.
     */
    public void initFilterTextViewForReimbursement(final NewApprovalConditionEnum newApprovalConditionEnum) {
        // Cleared first so that repeated runs from the scope listeners keep exactly three entries
        // instead of appending duplicates.
        approvalClassLlList.clear();
        // These three fields are reassigned on each run, and the scope listeners read the fields,
        // so they act on the views fetched by the latest run.
        handleStatusForReimbursementTitleTv = $$(R.id.handle_status_for_reimbursement_title);
        handleStatusForReimbursementLl = $$(R.id.handle_status_for_reimbursement_ll);
        billTypeTitle = $$(R.id.approval_class_title);
        // Unlike the EHR flow rows, these entries are null-checked before use in the visibility
        // loops below.
        LinearLayout approvalClassLl1 = $$(R.id.approval_class_ll_1);
        LinearLayout approvalClassLl2 = $$(R.id.approval_class_ll_2);
        LinearLayout approvalClassLl3 = $$(R.id.approval_class_ll_3);
        approvalClassLlList.add(approvalClassLl1);
        approvalClassLlList.add(approvalClassLl2);
        approvalClassLlList.add(approvalClassLl3);

        // Handle-status group. It has a single container, handleStatusForReimbursementLl, which
        // the scope logic hides or shows together with its title.
        final TextView handleStatusForReimbursementForAll = $$(R.id.handle_status_for_reimbursement_all);
        final TextView handleStatusForReimbursementForWaitHandle = $$(R.id.handle_status_for_reimbursement_wait_handle);
        final TextView handleStatusForReimbursementForHadHandle = $$(R.id.handle_status_for_reimbursement_had_handle);

        // Here the style change comes before the state write, while in the HADHANDLE listener it
        // comes after; the order has no effect because the styling does not read the stored value.
        handleStatusForReimbursementForAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultTextViewStyle(handleStatusForReimbursementForWaitHandle);
                defaultTextViewStyle(handleStatusForReimbursementForHadHandle);
                pressTextViewStyle(handleStatusForReimbursementForAll);
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setHandleStatusEnumForNeedMeApploval(HandleStatusEnum.ALL);
            }
        });

        handleStatusForReimbursementForWaitHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressTextViewStyle(handleStatusForReimbursementForWaitHandle);
                defaultTextViewStyle(handleStatusForReimbursementForHadHandle);
                defaultTextViewStyle(handleStatusForReimbursementForAll);
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setHandleStatusEnumForNeedMeApploval(HandleStatusEnum.WAITHANDLE);
            }
        });

        handleStatusForReimbursementForHadHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setHandleStatusEnumForNeedMeApploval(HandleStatusEnum.HADHANDLE);
                defaultTextViewStyle(handleStatusForReimbursementForWaitHandle);
                pressTextViewStyle(handleStatusForReimbursementForHadHandle);
                defaultTextViewStyle(handleStatusForReimbursementForAll);
            }
        });

        // These tests have no separate null check; comparing a null status with == is false for
        // all three branches, so a null status leaves the group's styles as they were.
        if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getHandleStatusEnumForNeedMeApploval() == HandleStatusEnum.ALL){
            defaultTextViewStyle(handleStatusForReimbursementForWaitHandle);
            defaultTextViewStyle(handleStatusForReimbursementForHadHandle);
            pressTextViewStyle(handleStatusForReimbursementForAll);
        }else if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getHandleStatusEnumForNeedMeApploval() == HandleStatusEnum.WAITHANDLE){
            pressTextViewStyle(handleStatusForReimbursementForWaitHandle);
            defaultTextViewStyle(handleStatusForReimbursementForHadHandle);
            defaultTextViewStyle(handleStatusForReimbursementForAll);
        } else if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getHandleStatusEnumForNeedMeApploval() == HandleStatusEnum.HADHANDLE){
            defaultTextViewStyle(handleStatusForReimbursementForWaitHandle);
            pressTextViewStyle(handleStatusForReimbursementForHadHandle);
            defaultTextViewStyle(handleStatusForReimbursementForAll);
        }

        // Bill-status group of twelve buttons, stored through setBillStatusEnum. For example, the
        // comfirmed button stores PASSED and the waitapproval button stores APPROVALED, and each
        // restore branch below presses the same button its listener does.
        final TextView approvalStatusForReimbursementAll = $$(R.id.approval_class_for_reimbursement_all);
        final TextView approvalStatusForReimbursementApproving = $$(R.id.approval_class_for_reimbursement_approving);
        final TextView approvalStatusForReimbursementRecall = $$(R.id.approval_class_for_reimbursement_recall);
        final TextView approvalStatusForReimbursementWaitApproval = $$(R.id.approval_class_for_reimbursement_waitapproval);
        final TextView approvalStatusForReimbursementHadReject = $$(R.id.approval_class_for_reimbursement_hadreject);
        final TextView approvalStatusForReimbursementWaitPayment = $$(R.id.approval_class_for_reimbursement_wait_payment);
        final TextView approvalStatusForReimbursementHadPayment = $$(R.id.approval_class_for_reimbursement_hadpayed);
        final TextView approvalStatusForReimbursementWaitCancelVerfication = $$(R.id.approval_class_for_reimbursement_wait_cancelverfication);
        final TextView approvalStatusForReimbursementHadCancelVerfication = $$(R.id.approval_class_for_reimbursement_had_cancelverfication);
        final TextView approvalStatusForReimbursementWaitHandle = $$(R.id.approval_class_for_reimbursement_wait_handle);
        final TextView approvalStatusForReimbursementBankDeny = $$(R.id.approval_class_for_reimbursement_bank_deny);
        final TextView approvalClassForReimbursementComfirmedTv = $$(R.id.approval_class_for_reimbursement_comfirmed_tv);

        // The order of this list has no effect, because it is used only to reset the whole group;
        // what matters is that all twelve buttons are in it.
        final List<TextView> approvalStatusForReimbursementList = new ArrayList<>();
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementAll);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementApproving);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementRecall);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementWaitApproval);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementHadReject);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementWaitPayment);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementHadPayment);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementWaitCancelVerfication);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementWaitHandle);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementBankDeny);
        approvalStatusForReimbursementList.add(approvalStatusForReimbursementHadCancelVerfication);
        approvalStatusForReimbursementList.add(approvalClassForReimbursementComfirmedTv);

        // Every bill-status listener resets the whole list and then presses its own button, so
        // exactly one stays highlighted.
        approvalStatusForReimbursementAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the other reimbursement setters, this writes to the condition for the scope
                // read at click time, so a choice made under one scope is seen under another only
                // if getReimConditionById returns the same object for both.
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.ALL);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementAll);
            }
        });
        approvalStatusForReimbursementApproving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.APPROVALING);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementApproving);
            }
        });
        approvalStatusForReimbursementRecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.RECALLED);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementRecall);
            }
        });

        approvalStatusForReimbursementBankDeny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.BANK_DENY);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementBankDeny);
            }
        });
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
        approvalStatusForReimbursementHadReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.REJECTED);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementHadReject);
            }
        });
        approvalStatusForReimbursementWaitPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.WAITPAY);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementWaitPayment);
            }
        });
        approvalStatusForReimbursementHadPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.PAID);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementHadPayment);
            }
        });
        approvalStatusForReimbursementWaitCancelVerfication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillStatusEnum(BillStatusEnum.TOBE_VERIFICATION);
                defaultTextViewStyle(approvalStatusForReimbursementList);
                pressTextViewStyle(approvalStatusForReimbursementWaitCancelVerfication);
            }
        });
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

        // Restores the bill-status highlight: each of the twelve constants maps to one button, and
        // null or an unmapped constant runs no branch.
        if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum()!=null&&newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.ALL){
            defaultTextViewStyle(approvalStatusForReimbursementList);
            pressTextViewStyle(approvalStatusForReimbursementAll);
        }else if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum()!=null&&newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.APPROVALING){
            defaultTextViewStyle(approvalStatusForReimbursementList);
            pressTextViewStyle(approvalStatusForReimbursementApproving);
        }else if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum()!=null&&newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.RECALLED){
            defaultTextViewStyle(approvalStatusForReimbursementList);
            pressTextViewStyle(approvalStatusForReimbursementRecall);
        }else if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum()!=null&&newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.APPROVALED){
            defaultTextViewStyle(approvalStatusForReimbursementList);
            pressTextViewStyle(approvalStatusForReimbursementWaitApproval);
        }else if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum()!=null&&newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.REJECTED){
            defaultTextViewStyle(approvalStatusForReimbursementList);
            pressTextViewStyle(approvalStatusForReimbursementHadReject);
        }else if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum()!=null&&newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.WAITPAY){
            defaultTextViewStyle(approvalStatusForReimbursementList);
            pressTextViewStyle(approvalStatusForReimbursementWaitPayment);
        }else if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum()!=null&&newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.PAID){
            defaultTextViewStyle(approvalStatusForReimbursementList);
            pressTextViewStyle(approvalStatusForReimbursementHadPayment);
        }else if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum()!=null&&newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.TOBE_VERIFICATION){
            defaultTextViewStyle(approvalStatusForReimbursementList);
            pressTextViewStyle(approvalStatusForReimbursementWaitCancelVerfication);
        }else if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum()!=null&&newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.HAD_VERIFICATION){
            defaultTextViewStyle(approvalStatusForReimbursementList);
            pressTextViewStyle(approvalStatusForReimbursementHadCancelVerfication);
        }else if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum()!=null&&newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.PASSED){
            defaultTextViewStyle(approvalStatusForReimbursementList);
            pressTextViewStyle(approvalClassForReimbursementComfirmedTv);
        }else if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum()!=null&&newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.WAIT_HANDLE){
            defaultTextViewStyle(approvalStatusForReimbursementList);
            pressTextViewStyle(approvalStatusForReimbursementWaitHandle);
        }else if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum()!=null&&newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillStatusEnum() == BillStatusEnum.BANK_DENY){
            defaultTextViewStyle(approvalStatusForReimbursementList);
            pressTextViewStyle(approvalStatusForReimbursementBankDeny);
        }

        // Bill-type group of five buttons, stored through setBillTypeEnum; the loan button stores
        // BORROW. Unlike the EHR type group, All here is the explicit BillTypeEnum.ALL, not null.
        final TextView billTypeAll = $$(R.id.bill_type_all);
        final TextView billTypeReimbursement = $$(R.id.bill_type_reimbursement);
        final TextView billTypeLoan = $$(R.id.bill_type_loan);
        final TextView billTypeRefund = $$(R.id.bill_type_refund);
        final TextView billTypeDelayReimbursement = $$(R.id.bill_type_delay_reimbursement);
        final List<TextView> billTypeList = new ArrayList<>();
        billTypeList.add(billTypeAll);
        billTypeList.add(billTypeReimbursement);
        billTypeList.add(billTypeLoan);
        billTypeList.add(billTypeRefund);
        billTypeList.add(billTypeDelayReimbursement);
        billTypeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes BillTypeEnum.ALL into the current scope's condition, then resets the
                // group and presses this button, in that order.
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
        billTypeDelayReimbursement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).setBillTypeEnum(BillTypeEnum.DELAY_REIMBURSEMENT);
                defaultTextViewStyle(billTypeList);
                pressTextViewStyle(billTypeDelayReimbursement);
            }
        });

        // A null bill type matches none of the five branches, so unlike the EHR type group no
        // button is pressed for null.
        if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum()!=null&&newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() == BillTypeEnum.ALL){
            defaultTextViewStyle(billTypeList);
            pressTextViewStyle(billTypeAll);
        }else if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum()!=null&&newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() == BillTypeEnum.REIMBURSEMENT){
            defaultTextViewStyle(billTypeList);
            pressTextViewStyle(billTypeReimbursement);
        }else if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum()!=null&&newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() == BillTypeEnum.BORROW){
            defaultTextViewStyle(billTypeList);
            pressTextViewStyle(billTypeLoan);
        }else if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum()!=null&&newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() == BillTypeEnum.REFUND){
            defaultTextViewStyle(billTypeList);
            pressTextViewStyle(billTypeRefund);
        }else if(newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum()!=null&&newApprovalConditionEnum.getReimConditionById(newApprovalConditionEnum.getReimbursementHandleStatusEnum()).getBillTypeEnum() == BillTypeEnum.DELAY_REIMBURSEMENT){
            defaultTextViewStyle(billTypeList);
            pressTextViewStyle(billTypeDelayReimbursement);
        }

        // Reimbursement scope buttons. Their listeners store the scope, set section visibility,
        // then re-run this method so the groups above are repainted from the new scope's
        // condition.
        final TextView approvalClassForReimbursementByStartByMe = $$(R.id.approval_class_for_reimbursement_by_start_by_me);
        final TextView approvalClassForReimbursementByNeedApprovalByMe = $$(R.id.approval_class_for_reimbursement_by_need_approval_by_me);
        final TextView approvalClassForReimbursementByCopyToMe = $$(R.id.approval_class_for_reimbursement_by_copy_to_me);

        approvalClassForReimbursementByStartByMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the re-run below, because each group lookup in that run uses
                // getReimbursementHandleStatusEnum().
                newApprovalConditionEnum.setReimbursementHandleStatusEnum(HandleStatusEnum.STARTFROMME);
                defaultTextViewStyle(approvalClassForReimbursementByNeedApprovalByMe);
                defaultTextViewStyle(approvalClassForReimbursementByCopyToMe);
                pressTextViewStyle(approvalClassForReimbursementByStartByMe);
                // STARTFROMME hides the handle-status title and row but keeps the bill-type title
                // and all three rows visible.
                handleStatusForReimbursementTitleTv.setVisibility(View.GONE);
                billTypeTitle.setVisibility(View.VISIBLE);
                handleStatusForReimbursementLl.setVisibility(View.GONE);
                for (LinearLayout linearLayout:approvalClassLlList){
                    // A null row is skipped, so a layout missing one of the three rows does not
                    // throw here.
                    if(linearLayout!=null){
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                }
                // The re-run applies this same visibility again in its final restore block, so the
                // end result does not change even though the fields are reassigned.
                initFilterTextViewForReimbursement(newApprovalConditionEnum);
            }
        });
        // WAITHANDLE shows every section: the handle-status title and row, the bill-type title and
        // the three rows.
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
                for (LinearLayout linearLayout:approvalClassLlList){
                    if(linearLayout!=null){
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                }
                initFilterTextViewForReimbursement(newApprovalConditionEnum);
            }
        });
        // CCTOME hides the handle-status section, the bill-type title and all three rows.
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
                for (LinearLayout linearLayout:approvalClassLlList){
                    if(linearLayout!=null){
                        linearLayout.setVisibility(View.GONE);
                    }
                }
                initFilterTextViewForReimbursement(newApprovalConditionEnum);
            }
        });

        // Applies the stored scope on each run; with a null scope no branch runs and no scope
        // button is pressed.
        if(newApprovalConditionEnum.getReimbursementHandleStatusEnum()!=null&&newApprovalConditionEnum.getReimbursementHandleStatusEnum() == HandleStatusEnum.STARTFROMME){
            defaultTextViewStyle(approvalClassForReimbursementByNeedApprovalByMe);
            defaultTextViewStyle(approvalClassForReimbursementByCopyToMe);
            pressTextViewStyle(approvalClassForReimbursementByStartByMe);
            handleStatusForReimbursementTitleTv.setVisibility(View.GONE);
            billTypeTitle.setVisibility(View.VISIBLE);
            handleStatusForReimbursementLl.setVisibility(View.GONE);
            for (LinearLayout linearLayout:approvalClassLlList){
                if(linearLayout!=null){
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
        }else if(newApprovalConditionEnum.getReimbursementHandleStatusEnum()!=null&&newApprovalConditionEnum.getReimbursementHandleStatusEnum() == HandleStatusEnum.WAITHANDLE){
            defaultTextViewStyle(approvalClassForReimbursementByStartByMe);
            defaultTextViewStyle(approvalClassForReimbursementByCopyToMe);
            pressTextViewStyle(approvalClassForReimbursementByNeedApprovalByMe);
            handleStatusForReimbursementTitleTv.setVisibility(View.VISIBLE);
            billTypeTitle.setVisibility(View.VISIBLE);
            handleStatusForReimbursementLl.setVisibility(View.VISIBLE);
            for (LinearLayout linearLayout:approvalClassLlList){
                if(linearLayout!=null){
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
        }else if(newApprovalConditionEnum.getReimbursementHandleStatusEnum()!=null&&newApprovalConditionEnum.getReimbursementHandleStatusEnum() == HandleStatusEnum.CCTOME){
            defaultTextViewStyle(approvalClassForReimbursementByNeedApprovalByMe);
            defaultTextViewStyle(approvalClassForReimbursementByStartByMe);
            pressTextViewStyle(approvalClassForReimbursementByCopyToMe);
            handleStatusForReimbursementTitleTv.setVisibility(View.GONE);
            billTypeTitle.setVisibility(View.GONE);
            handleStatusForReimbursementLl.setVisibility(View.GONE);
            for (LinearLayout linearLayout:approvalClassLlList){
                if(linearLayout!=null){
                    linearLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Puts a single button in the unselected style; a null view is ignored, so callers can pass
     * views that may be missing from the layout.
     */
    private void defaultTextViewStyle(TextView textView){
        if(textView == null){
            return;
        }
        textView.setBackgroundResource(R.drawable.new_approval_filter_btn_bg_unselect);
        // The colour is an ARGB hex string parsed on every call; it must match the list overload
        // below so that both reset paths look the same.
        textView.setTextColor(Color.parseColor("#FF373D46"));
    }

    /**
     * Resets a whole group at once. A null or empty list does nothing, and null entries are
     * skipped, so one missing button does not stop the rest from being reset.
     */
    private void defaultTextViewStyle(List<TextView> textViewList){
        if(textViewList == null||textViewList.size()==0){
            return;
        }
        for (TextView textView:textViewList){
            if(textView==null){
                continue;
            }
            textView.setBackgroundResource(R.drawable.new_approval_filter_btn_bg_unselect);
            textView.setTextColor(Color.parseColor("#FF373D46"));
        }
    }

    /**
     * Puts one button in the selected style; it touches only the given view, so callers must reset
     * the rest of its group around this call.
     */
    private void pressTextViewStyle(TextView textView){
        if(textView == null){
            return;
        }
        textView.setBackgroundResource(R.drawable.new_approval_filter_btn_bg_select);
        // The selected text colour differs from the default one and, together with the select
        // background drawable, marks the chosen button.
        textView.setTextColor(Color.parseColor("#FF4A88FB"));
    }
}
