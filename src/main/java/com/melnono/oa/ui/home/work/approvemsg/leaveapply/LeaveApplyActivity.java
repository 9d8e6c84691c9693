/*
 * Shows one leave application's details and lets the user approve, reject, recall or re-edit it.
 * onCreate reads the id and request type from the intent and asks the presenter for the details.
 * getDataSuccess then picks which action bar to show, fills the grid list, and sets the title from
 * the applicant. Each action calls applySuggess with a code: 0 approve, 1 reject, 2 recall. On
 * success, applySuccess broadcasts the id and code over EventBus and closes the screen. Load
 * failures swap in the error layout.
 */
package com.melnono.oa.ui.home.work.approvemsg.leaveapply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.ApplyDetailHelper;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.IApplyDetailDialogListener;
import com.melnono.oa.ui.home.work.leave.LeaveActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LeaveApplyActivity extends BaseActivity<ILeaveApplyContract.ILeaveApplyView, LeaveApplyPresenter> implements ILeaveApplyContract.ILeaveApplyView{

    private LeaveApplyViewHolder leaveApplyViewBean;

    private LeaveApplyPresenter leaveApplyPresenter;

    private HeadTitleBuilder headTitleBuilder;

    private LeaveApplyAdapter leaveApplyAdapter;

    private GridLayoutManager gridLayoutManager = null;

    private List<Integer> integerList;

    /**
     * Grid width in spans; a span size of 12 gives an item a full row.
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 12;

    private long id;

    private int applyReqType;

    private int applyType;

    private ApplyDetailHelper applyDetailHelper= new ApplyDetailHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // -1 marks a missing id, and reRequest then sends no request.
        id = getIntent().getLongExtra("id",-1);

        applyReqType = getIntent().getIntExtra("applyReqType",0);

        initControl();
    }

    /**
     * Dereferences leaveApplyViewBean and leaveApplyPresenter, which are set only in initViewBean
     * and initPresenter, so those must have run before this.
     */
    private void initControl() {

        leaveApplyAdapter = new LeaveApplyAdapter(this);

        gridLayoutManager = new GridLayoutManager(this, RECYCLERVIEW_SPANCOUNT);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // The list is read from the adapter on every call rather than cached once, so it
                // matches the adapter's contents at layout time.
                integerList = leaveApplyAdapter.getTypeList();

                // Type 5 items take 4 of 12 spans, so three sit side by side on one row; every
                // other type takes all 12 spans and fills its row alone.
                if (integerList.get(position) == 5) {

                    return 4;
                } else {

                    return RECYCLERVIEW_SPANCOUNT;
                }
            }
        });

        leaveApplyViewBean.recyclerView.setLayoutManager(gridLayoutManager);

        leaveApplyViewBean.recyclerView.setAdapter(leaveApplyAdapter);

        reRequest();

        // The retry button reloads even when id is -1, unlike reRequest.
        leaveApplyViewBean.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLoadingDialog();

                leaveApplyPresenter.getData(id, applyReqType,applyType);
            }
        });
    }

    private void reRequest(){

        if(id!=-1){

            showLoadingDialog();

            leaveApplyPresenter.getData(id, applyReqType,applyType);
        }
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_leaveapply;
    }

    @Override
    protected LeaveApplyPresenter initPresenter() {
        // Assigned as well as returned, so the activity keeps a typed reference for its own calls.
        return leaveApplyPresenter=new LeaveApplyPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        return leaveApplyViewBean = new LeaveApplyViewHolder(contentView);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headBuilder) {

        this.headTitleBuilder = headBuilder;

        // Default title; getDataSuccess replaces it once the applicant is known.
        headTitleBuilder.setLeftText(mContext.getResources().getString(R.string.back_word)).setMidtText("我的外出申请");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    public void getDataSuccess(final ApplyDetailCellEntity applyDetailCellEntity) {

        dismissLoadingDialog();

        // A null entity only clears the loading dialog; layouts, list and title stay as they were.
        if(applyDetailCellEntity==null){
            return;
        }

        // Checks run in order and the first match wins: the approve/reject bar, then the recall
        // bar, then the re-edit bar, otherwise none. Each branch shows one bar and hides the other
        // two.
        if(applyDetailHelper.isShowFormLayout(applyDetailCellEntity)){

            leaveApplyViewBean.applyDetailLl.setVisibility(View.VISIBLE);

            leaveApplyViewBean.applyRecallLl.setVisibility(View.GONE);

            leaveApplyViewBean.applyReedit.setVisibility(View.GONE);

            leaveApplyViewBean.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    applyDetailHelper.showApplyAgreeDialog(LeaveApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {

                            showLoadingDialog();

                            // Approval sends code 0 with whatever opinion was typed, even an empty
                            // one.
                            leaveApplyPresenter.applySuggess(id, 0, suggestMsg);
                        }
                    });
                }
            });

            leaveApplyViewBean.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    applyDetailHelper.showApplyRejectDialog(LeaveApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {

                            // A reject needs a reason; with an empty message a toast is shown and
                            // the dialog stays open.
                            if (!TextUtils.isEmpty(suggestMsg)) {

                                tDialog.dismiss();

                                showLoadingDialog();

                                leaveApplyPresenter.applySuggess(id, 1, suggestMsg);

                            } else {

                                ToastAlert.showShort("请输入驳回意见");
                            }
                        }
                    });
                }
            });
        }
        else if(applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)){

            leaveApplyViewBean.applyRecallLl.setVisibility(View.VISIBLE);
            leaveApplyViewBean.applyDetailLl.setVisibility(View.GONE);
            leaveApplyViewBean.applyReedit.setVisibility(View.GONE);

            leaveApplyViewBean.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ApplyDetailHelper.showAlertDialog(LeaveApplyActivity.this, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {

                            showLoadingDialog();

                            // Recall sends code 2 with an empty message, since no opinion is asked
                            // for.
                            leaveApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });
                }
            });
        }
        else if(applyDetailHelper.isShowReeditFormLayout(applyDetailCellEntity)){

            leaveApplyViewBean.applyReedit.setVisibility(View.VISIBLE);
            leaveApplyViewBean.applyDetailLl.setVisibility(View.GONE);
            leaveApplyViewBean.applyRecallLl.setVisibility(View.GONE);

            leaveApplyViewBean.applyReedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplyDetailHelper.showAlertDialog(LeaveApplyActivity.this, "确定重新编辑？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {

                            Intent intent = new Intent(mContext,LeaveActivity.class);

                            // The whole entity goes to LeaveActivity under "value"; finish then
                            // removes this detail screen, so going back from the editor does not
                            // return here.
                            intent.putExtra("value", applyDetailCellEntity);

                            mContext.startActivity(intent);

                            finish();
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });
                }
            });
        }
        else{

            leaveApplyViewBean.applyReedit.setVisibility(View.GONE);
            leaveApplyViewBean.applyDetailLl.setVisibility(View.GONE);
            leaveApplyViewBean.applyRecallLl.setVisibility(View.GONE);
            // With no action available, fragmentLl is hidden as well; the other branches leave it
            // as it was.
            leaveApplyViewBean.fragmentLl.setVisibility(View.GONE);

        }

        // Runs for every non-null result, so a retry after a failure swaps the error layout back
        // out.
        leaveApplyViewBean.netErrorFragment.setVisibility(View.GONE);

        leaveApplyViewBean.contentFragment.setVisibility(View.VISIBLE);

        leaveApplyAdapter.setData(applyDetailCellEntity);

        if(applyDetailCellEntity.operatePersonalEntity!=null){

            // The applicant's id is compared with the logged-in user's id; on a match the "my"
            // title stays, otherwise the applicant's name prefixes it.
            if(applyDetailCellEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId){

                headTitleBuilder.setMidtText("我的外出申请");
            }
            else{

                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name+"的外出申请");
            }
        }
    }

    @Override
    public void getDataFailure(String msg) {

        dismissLoadingDialog();

        // Only this exact message gets a short toast; any other non-empty message gets a modal
        // dialog. Both paths show the error layout and hide the content.
        if (msg != null && msg.equals("网络未连接，请连接后重试")) {

            leaveApplyViewBean.netErrorFragment.setVisibility(View.VISIBLE);

            leaveApplyViewBean.contentFragment.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(msg)){

                ToastAlert.showShort(msg);
            }

        } else {

            leaveApplyViewBean.contentFragment.setVisibility(View.GONE);

            leaveApplyViewBean.netErrorFragment.setVisibility(View.VISIBLE);

            if(!TextUtils.isEmpty(msg)){

                AlertDialogUtils.showAlertDialog(this, msg);
            }

        }
    }

    @Override
    public void applySuccess(int currentStatus) {

        dismissLoadingDialog();

        getTipMsg(currentStatus);

        // Carries the application id and the action code (0, 1 or 2 from this screen) under
        // REFRASH_DATA_FOR_APPLY_OPERATE.
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, currentStatus);

        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity));

        // The screen closes only after success; on failure it stays open so the user can try
        // again.
        finish();

    }

    @Override
    public void applyFailure(String msg) {

        dismissLoadingDialog();

        // The message is shown as is; no layout changes, so the details remain visible.
        AlertDialogUtils.showAlertDialog(this, msg);

    }
}
