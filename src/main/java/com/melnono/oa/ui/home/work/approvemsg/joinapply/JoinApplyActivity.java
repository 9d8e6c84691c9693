/*
 * Shows one apply's detail in a twelve-column grid and lets the user approve, reject or recall it.
 * onCreate reads the id and request type from the Intent, wires the grid and adapter, and asks the
 * presenter for data; the presenter answers through getDataSuccess or getDataFailure.
 * getDataSuccess chooses which action bar to show and fills the adapter. Each action sends a
 * status code through applySuggess, and its result comes back in applySuccess or applyFailure. The
 * view holder and presenter fields are set by initViewBean and initPresenter, and every later step
 * uses them.
 */
package com.melnono.oa.ui.home.work.approvemsg.joinapply;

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
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JoinApplyActivity  extends BaseActivity<IJoinApplyContract.JoinApplyView, JoinApplyPresenter>
        implements IJoinApplyContract.JoinApplyView{
    /**
     * Grid width in spans; the item widths chosen in getSpanSize are fractions of it.
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 12;
    private JoinApplyViewHolder joinApplyViewHolder;
    private JoinApplyPresenter joinApplyPresenter;
    private HeadTitleBuilder headTitleBuilder;
    private GridLayoutManager gridLayoutManager = null;
    private JoinApplyAdapter joinApplyAdapter;
    /**
     * Apply id from the Intent, or -1 when the extra is absent, in which case reRequest skips the
     * first load.
     */
    private long id;
    private int applyType;
    private int applyReqType;
    private List<Integer> integerList;
    private ApplyDetailHelper applyDetailHelper=new ApplyDetailHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getLongExtra("id", -1);
        applyReqType = getIntent().getIntExtra("applyReqType", 0);

        initControl();
    }
    private void initControl(){
        joinApplyAdapter=new JoinApplyAdapter(this);

        gridLayoutManager = new GridLayoutManager(this, RECYCLERVIEW_SPANCOUNT);
        // Sets the span size by item type. Type 5 takes 4 of 12 spans, so three fit in a row; type
        // 8 takes 3, so four fit in a row; every other type fills a whole row. The type list is
        // read from the adapter on each call, so it must hold an entry for every position the grid
        // lays out.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                integerList=joinApplyAdapter.getTypeList();
                if(integerList.get(position)==5){
                    return 4;
                }else if(integerList.get(position)==8){
                    return 3;
                }else {
                    return RECYCLERVIEW_SPANCOUNT;
                }
            }
        });
        // Uses joinApplyViewHolder, so initViewBean must already have run when initControl is
        // called.
        joinApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        joinApplyViewHolder.recyclerView.setAdapter(joinApplyAdapter);
        reRequest();
        // The retry view requests again with the same arguments as reRequest, but without the id
        // check.
        joinApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                joinApplyPresenter.getData(id, applyReqType,applyType);
            }
        });
    }

    private void reRequest(){
        if(id!=-1){
            showLoadingDialog();
            joinApplyPresenter.getData(id, applyReqType,applyType);
        }

    }

    @Override
    protected JoinApplyPresenter initPresenter() {
        // The presenter is kept in a field as well as returned, because the request and submit
        // calls use joinApplyPresenter directly.
        return joinApplyPresenter = new JoinApplyPresenter(this);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        return joinApplyViewHolder = new JoinApplyViewHolder(rootView);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_joinapply;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Kept so getDataSuccess can replace the title once the applicant is known.
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("转正审批");
    }

    @Override
    public void getDataSuccess(ApplyDetailCellEntity applyDetailCellEntity) {
        dismissLoadingDialog();
        // Exactly one of three states is shown: the approve/reject bar, the recall bar, or
        // neither, which also hides fragmentLl. The checks run in this order, so the first helper
        // wins if both match.
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)){
            joinApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            joinApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            // Listeners are set again on each successful load; setOnClickListener replaces the
            // earlier listener, so they do not stack.
            joinApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyDetailHelper.showApplyAgreeDialog(JoinApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String opinion, TDialog tDialog) {
                            showLoadingDialog();
                            // Approval sends status 0. The opinion may be empty, and this callback
                            // does not dismiss the dialog.
                            joinApplyPresenter.applySuggess(id, 0, opinion);
                        }
                    });
                }
            });
            joinApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyDetailHelper.showApplyRejectDialog(JoinApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String opinion, TDialog tDialog) {
                            // Rejection sends status 1 and needs a non-empty opinion; when it is
                            // empty, the dialog stays open and a toast asks for one.
                            if(!TextUtils.isEmpty(opinion)){
                                tDialog.dismiss();
                                showLoadingDialog();
                                joinApplyPresenter.applySuggess(id, 1, opinion);
                            }else {
                                ToastAlert.showShort("请输入驳回意见");
                            }
                        }
                    });
                }
            });
        }else if(applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)){
            joinApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            joinApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            joinApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApplyDetailHelper.showAlertDialog(JoinApplyActivity.this, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            showLoadingDialog();
                            // Recall sends status 2 with an empty opinion, and only after the user
                            // confirms; cancel does nothing.
                            joinApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });
                }
            });
        }else{
            joinApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            joinApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            joinApplyViewHolder.fragmentLl.setVisibility(View.GONE);
        }

        // The content view is shown in all three branches; only the action bars differ.
        joinApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        joinApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);
        joinApplyAdapter.setData(applyDetailCellEntity);
        // The title becomes the user's own form title when the operator's id equals the logged-in
        // user's id; otherwise it includes the operator's name. With no operator, the title set in
        // setHeadTitle stays.
        if(applyDetailCellEntity.operatePersonalEntity!=null){
            if(applyDetailCellEntity.operatePersonalEntity.id==BeanManager.getInstance().getUserInfo().userId){
                headTitleBuilder.setMidtText("我的转正申请");
            }else {
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name+"的转正申请");
            }

        }
    }
    @Override
    public void getDataFailure(String msg) {
        dismissLoadingDialog();
        // Both branches hide the content and show the error view. They differ only in how the
        // message appears: the network-disconnected text as a toast, anything else as an alert
        // dialog. A null message falls to the else branch and shows no dialog, because
        // TextUtils.isEmpty treats null as empty.
        if (null!=msg&&msg.equals("网络未连接，请连接后重试")){
            joinApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            joinApplyViewHolder.contentFragment.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(msg)){
                ToastAlert.showShort(msg);
            }
        }else {
            joinApplyViewHolder.contentFragment.setVisibility(View.GONE);
            joinApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(msg)){
                AlertDialogUtils.showAlertDialog(this, msg);
            }
        }
    }
    @Override
    public void applySuccess(int currentStatus) {
        dismissLoadingDialog();
        getTipMsg(currentStatus);
        // Other screens learn of the change through an event under the
        // REFRASH_DATA_FOR_APPLY_OPERATE tag that carries the id and the new status.
        ApprovalEventBusEntity eventBusEntity=new ApprovalEventBusEntity(id,currentStatus);
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", eventBusEntity));
        finish();
    }

    @Override
    public void applyFailure(String msg) {
        // Unlike applySuccess, failure leaves the screen open and only shows the message.
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, msg);
    }

}
