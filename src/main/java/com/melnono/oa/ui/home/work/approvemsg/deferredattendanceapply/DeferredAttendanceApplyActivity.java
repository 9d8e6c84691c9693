/*
 * Shows one attendance repair application and lets the user approve, reject, recall or re-edit it.
 * onCreate reads the id from the intent and asks the presenter for the detail, and the presenter
 * answers through getDataSuccess or getDataFailure. getDataSuccess uses ApplyDetailHelper to pick
 * which action bar to show, fills the grid list and sets the title from the applicant. Each action
 * sends an operation code through applySuggess. On success the screen posts
 * REFRASH_DATA_FOR_APPLY_OPERATE and closes.
 */
package com.melnono.oa.ui.home.work.approvemsg.deferredattendanceapply;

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
import com.melnono.oa.ui.home.work.deferredattendance.DeferredAttendanceActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeferredAttendanceApplyActivity extends BaseActivity<IDeferredAttendanceApplyContract.IDeferredAttendanceApplyView, DeferredAttendanceApplyPresenter> implements IDeferredAttendanceApplyContract.IDeferredAttendanceApplyView{
    /**
     * Application id from the intent, or -1 if the extra is missing, in which case no load is
     * started on create.
     */
    private long id;
    private int applyReqType;
    private int applyType;

    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();

    private DeferredAttendanceApplyViewHolder deferredAttendanceApplyViewHolder;
    private DeferredAttendanceApplyPresenter deferredAttendanceApplyPresenter;
    private DeferredAttendanceApplyAdapter deferredAttendanceApplyAdapter;
    private GridLayoutManager gridLayoutManager = null;
    /**
     * Column count of the grid: a type 5 item takes one span and every other item takes all three.
     */
    private final static int RECYCLERVIEW_SPANCOUNT = 3;
    private HeadTitleBuilder headTitleBuilder;

    private List<Integer> integerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three fields passed to getData come from the intent here and are kept for reloads
        // and approval calls.
        id = getIntent().getLongExtra("id", -1);
        applyReqType = getIntent().getIntExtra("applyReqType", 0);

        initControl();
    }

    /**
     * Uses the holder and the presenter with no null check, so initViewBean and initPresenter must
     * already have run before this is called.
     */
    private void initControl(){
        deferredAttendanceApplyAdapter = new DeferredAttendanceApplyAdapter(this);

        gridLayoutManager = new GridLayoutManager(this, RECYCLERVIEW_SPANCOUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of type 5 take a single column; all others fill the row
                integerList = deferredAttendanceApplyAdapter.getTypeList();
                // Reads the adapter's current type list on every lookup so it stays in step after
                // setData. For types [1,5,5,5,5,2], item 0 fills row one, items 1 to 3 share row
                // two, item 4 starts row three, and item 5 needs 3 spans, so it wraps onto row
                // four.
                if (integerList.get(position) == 5) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });
        deferredAttendanceApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        deferredAttendanceApplyViewHolder.recyclerView.setAdapter(deferredAttendanceApplyAdapter);
        reRequest();
        // The retry button on the network error view reloads without the id check in reRequest.
        deferredAttendanceApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                deferredAttendanceApplyPresenter.getData(id, applyReqType, applyType);
            }
        });
    }

    private void reRequest(){
        if(id != -1){
            showLoadingDialog();
            deferredAttendanceApplyPresenter.getData(id, applyReqType, applyType);
        }
    }

    @Override
    protected DeferredAttendanceApplyPresenter initPresenter() {
        deferredAttendanceApplyPresenter = new DeferredAttendanceApplyPresenter(this);
        return deferredAttendanceApplyPresenter;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_deferredattendanceapply;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        deferredAttendanceApplyViewHolder = new DeferredAttendanceApplyViewHolder(rootView);
        return deferredAttendanceApplyViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder){
        // Kept so that getDataSuccess can rename the title once the applicant is known.
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder
                .setLeftText(mContext.getResources().getString(R.string.back_word))
                .setMidtText("我的考勤修复申请");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    public void getDataSuccess(final ApplyDetailCellEntity applyDetailCellEntity){
        dismissLoadingDialog();

        // The helper's checks run in order and only the first match shows its bar. The layouts are
        // approve/reject, then recall, then re-edit, and if none match every action area is
        // hidden.
        if(applyDetailHelper.isShowFormLayout(applyDetailCellEntity)){
            deferredAttendanceApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            deferredAttendanceApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            deferredAttendanceApplyViewHolder.applyReedit.setVisibility(View.GONE);

            deferredAttendanceApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyDetailHelper.showApplyAgreeDialog(DeferredAttendanceApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                            showLoadingDialog();
                            // Operation code 0 is used for approve. Unlike reject, no opinion is
                            // required.
                            deferredAttendanceApplyPresenter.applySuggess(id, 0, suggestMsg);
                        }
                    });
                }
            });

            deferredAttendanceApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyDetailHelper.showApplyRejectDialog(DeferredAttendanceApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                            // A reject needs an opinion. An empty one shows a toast and leaves the
                            // dialog open so that the user can type it.
                            if(!TextUtils.isEmpty(suggestMsg)){
                                tDialog.dismiss();
                                showLoadingDialog();
                                deferredAttendanceApplyPresenter.applySuggess(id, 1, suggestMsg);
                            }else{
                                ToastAlert.showShort("请输入驳回意见");
                            }
                        }
                    });
                }
            });
        }else if(applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)){
            deferredAttendanceApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            deferredAttendanceApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            deferredAttendanceApplyViewHolder.applyReedit.setVisibility(View.GONE);

            deferredAttendanceApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplyDetailHelper.showAlertDialog(DeferredAttendanceApplyActivity.this, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            showLoadingDialog();
                            // Operation code 2 is used for recall, and it is sent with an empty
                            // message.
                            deferredAttendanceApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {
                        }
                    });
                }
            });
        }else if(applyDetailHelper.isShowReeditFormLayout(applyDetailCellEntity)){
            deferredAttendanceApplyViewHolder.applyReedit.setVisibility(View.VISIBLE);
            deferredAttendanceApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            deferredAttendanceApplyViewHolder.applyRecallLl.setVisibility(View.GONE);

            deferredAttendanceApplyViewHolder.applyReedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplyDetailHelper.showAlertDialog(DeferredAttendanceApplyActivity.this, "确定重新编辑？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            Intent intent = new Intent(mContext, DeferredAttendanceActivity.class);
                            // The loaded entity goes to the editing screen under the extra
                            // "value". This screen then finishes so that it does not stay on the
                            // back stack behind the editor.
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
        }else{
            deferredAttendanceApplyViewHolder.applyReedit.setVisibility(View.GONE);
            deferredAttendanceApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            deferredAttendanceApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            deferredAttendanceApplyViewHolder.fragmentLl.setVisibility(View.GONE);
        }

        // These are toggled after the branch above so that content becomes visible in every case,
        // including when no action bar is shown.
        deferredAttendanceApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        deferredAttendanceApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);
        deferredAttendanceApplyAdapter.setData(applyDetailCellEntity);

        if(applyDetailCellEntity.operatePersonalEntity != null){
            // Compares the applicant id with the logged-in user's id. A match keeps the "my
            // application" title, and anyone else gets their name in the title. If
            // operatePersonalEntity is null, the title set in setHeadTitle stays.
            if(applyDetailCellEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId){
                headTitleBuilder.setMidtText("我的考勤修复申请");
            }else{
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name + "的考勤修复申请");
            }
        }
    }

    @Override
    public void getDataFailure(String applyDetailFailureMsg){
        dismissLoadingDialog();
        // An exact match with the fixed no-network text gets a short toast. Any other non-empty
        // message is shown in an alert dialog. Both paths switch to the error view.
        if(applyDetailFailureMsg != null && applyDetailFailureMsg.equals("网络未连接，请连接后重试")){
            deferredAttendanceApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            deferredAttendanceApplyViewHolder.contentFragment.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(applyDetailFailureMsg)){
                ToastAlert.showShort(applyDetailFailureMsg);
            }
        }else{
            deferredAttendanceApplyViewHolder.contentFragment.setVisibility(View.GONE);
            deferredAttendanceApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);

            if(!TextUtils.isEmpty(applyDetailFailureMsg)){
                AlertDialogUtils.showAlertDialog(this, applyDetailFailureMsg);
            }
        }
    }

    @Override
    public void applySuccess(int suggess){
        dismissLoadingDialog();
        // The toast depends on the operation code (0 approve, 1 reject, 2 recall).
        getTipMsg(suggess);
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, suggess);
        // Carries the id and operation code so that subscribers can update the matching list entry
        // before this screen finishes.
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity));
        finish();
    }

    @Override
    public void applyFailure(String applyFailure){
        dismissLoadingDialog();
        // The screen stays open after a failed action, so the user can try again from the same
        // bar.
        AlertDialogUtils.showAlertDialog(this, applyFailure);
    }

}
