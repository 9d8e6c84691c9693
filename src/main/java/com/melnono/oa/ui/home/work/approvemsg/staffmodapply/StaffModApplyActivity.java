/*
 * Screen for reviewing one personnel adjustment request, acting as the view half of an MVP pair.
 * onCreate reads the request id and type from the intent, builds a 12-column grid list fed by
 * StaffModifyApplyAdapter, and asks the presenter for details. getDataSuccess fills the list, uses
 * ApplyDetailHelper to pick which action bar to show, and retitles the header. Each action button
 * opens a dialog whose confirmation sends a status code to the presenter. applySuccess then
 * broadcasts the change over EventBus and closes the screen, while load failures show the error
 * view.
 */
package com.melnono.oa.ui.home.work.approvemsg.staffmodapply;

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

/**
 * Description:人事调整申请
 */
public class StaffModApplyActivity extends BaseActivity<IStaffModApplyContract.IStaffModApplyView,StaffModApplyPresenter> implements IStaffModApplyContract.IStaffModApplyView {


    /**
     * Assigned in initPresenter and used for every request this screen makes.
     */
    private StaffModApplyPresenter staffModApplyPresenter;

    /**
     * Stays -1 when the intent carries no "id" extra, and reRequest then skips the initial load.
     */
    private long id;

    private int applyReqType;

    private int applyType;

    private GridLayoutManager gridLayoutManager = null;

    /**
     * Twelve divides evenly by both 3 and 4, so the span sizes below fill whole rows.
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 12;

    private List<Integer> integerList;

    /**
     * Assigned in initViewBean; initControl dereferences it, so it must already be set by then.
     */
    public  StaffModApplyViewHolder staffModApplyViewHolder;


    private StaffModifyApplyAdapter staffModifyApplyAdapter;


    private ApplyDetailHelper applyDetailHelper  =new ApplyDetailHelper();

    /**
     * Kept from setHeadTitle so getDataSuccess can change the title after the data arrives.
     */
    private HeadTitleBuilder headTitleBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getLongExtra("id",-1);
        applyReqType = getIntent().getIntExtra("applyReqType", 0);
        // Needs staffModApplyViewHolder and staffModApplyPresenter to be assigned already, or the
        // calls inside throw a NullPointerException.
        initControl();
    }

    private void initControl() {
        staffModifyApplyAdapter = new StaffModifyApplyAdapter(this);
        gridLayoutManager = new GridLayoutManager(this, RECYCLERVIEW_SPANCOUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                integerList = staffModifyApplyAdapter.getTypeList();
                // Sizes each cell by its adapter item type. Type 5 takes 4 of 12 spans, so three
                // share a row; type 8 takes 3, so four share a row; any other type fills the whole
                // row. The type list is reread on every call, so it must have an entry for each
                // position.
                if (integerList.get(position) == 5) {
                    return 4;
                } else if (integerList.get(position) == 8) {
                    return 3;
                } else {
                    return RECYCLERVIEW_SPANCOUNT;
                }
            }
        });


        staffModApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);

        staffModApplyViewHolder.recyclerView.setAdapter(staffModifyApplyAdapter);

        reRequest();


        // The retry button on the error view reloads without the id check that reRequest makes.
        staffModApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                staffModApplyPresenter.getData( id, applyReqType, applyType);
            }
        });
    }

    private void reRequest() {
        if (id != -1) {
            showLoadingDialog();
            staffModApplyPresenter.getData( id,applyReqType,applyType);
        }
    }


    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected StaffModApplyPresenter initPresenter() {
        staffModApplyPresenter = new StaffModApplyPresenter(this);
        return staffModApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        staffModApplyViewHolder = new StaffModApplyViewHolder(rootView);
        return staffModApplyViewHolder;
    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder mBuilder) {
        this.headTitleBuilder  =mBuilder;
        mBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("人事调整审批");
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_staffmodapply;
    }

    @Override
    public void getDataSuccess(ApplyDetailCellEntity staffModApplyEntity) {
        dismissLoadingDialog();
        // Exactly one branch runs: the approve/reject bar, the recall bar, or neither. Listeners
        // are set again on every successful load.
        if(applyDetailHelper.isShowFormLayout(staffModApplyEntity)){
            staffModApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            staffModApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            staffModApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyDetailHelper.showApplyAgreeDialog(StaffModApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String suggestMsg, TDialog dialog) {
                            showLoadingDialog();
                            // Status 0 is sent from the agree dialog, and an empty opinion is
                            // accepted here.
                            staffModApplyPresenter.applySuggess(id, 0,suggestMsg);
                        }
                    });
                }
            });
            staffModApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyDetailHelper.showApplyRejectDialog(StaffModApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String suggestMsg , TDialog dialog) {
                            // Rejection requires an opinion. Only when one is given is the dialog
                            // dismissed and status 1 sent; otherwise a toast asks for one.
                            if (!TextUtils.isEmpty(suggestMsg)) {
                                dialog.dismiss();
                                showLoadingDialog();
                                staffModApplyPresenter.applySuggess(id, 1,suggestMsg);
                            } else {
                                ToastAlert.showShort("请输入驳回意见");
                            }
                        }
                    });
                }
            });
        }else if(applyDetailHelper.isShowRecallFormLayout(staffModApplyEntity)){
            staffModApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            staffModApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            staffModApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplyDetailHelper.showAlertDialog(StaffModApplyActivity.this, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog dialog) {
                            showLoadingDialog();
                            // Status 2 is sent with an empty message once the recall confirmation
                            // is accepted.
                            staffModApplyPresenter.applySuggess(id,2,"");
                        }

                        @Override
                        public void clickCancel(TDialog dialog) {

                        }
                    });
                }
            });
        }else{
            // When no action applies, the whole action area is hidden.
            staffModApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            staffModApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            staffModApplyViewHolder.fragmentLl.setVisibility(View.GONE);
        }

        // Swaps the error view out for the content on every success, including after a retry.
        staffModApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        staffModApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);
        staffModifyApplyAdapter.setData(staffModApplyEntity);
        // The title is only changed when the record names its operator. It reads as "my request"
        // when the operator's id equals the logged-in user's id, and otherwise as the operator's
        // name followed by "'s request".
        if(staffModApplyEntity.operatePersonalEntity !=null)
        {
            if(staffModApplyEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId){
                headTitleBuilder.setMidtText("我的人事调整申请");
            }else{
                headTitleBuilder.setMidtText(staffModApplyEntity.operatePersonalEntity.name+"的人事调整申请");
            }

        }
    }

    @Override
    public void getDataFailure(String errmsg) {
        dismissLoadingDialog();
        // Both branches hide the content and show the error view. The network-disconnected message
        // is shown as a toast, and any other non-empty message as an alert dialog.
        if (errmsg != null && errmsg.equals("网络未连接，请连接后重试")) {
            staffModApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            staffModApplyViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errmsg)) {
                ToastAlert.showShort(errmsg);
            }
        } else {
            staffModApplyViewHolder.contentFragment.setVisibility(View.GONE);
            staffModApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(errmsg)) {

                AlertDialogUtils.showAlertDialog(this, errmsg);
            }
        }
    }

    @Override
    public void applySuccess(int applyStatus) {
        dismissLoadingDialog();
        getTipMsg(applyStatus);
        // Tells other screens which request changed and its new status, under the event key they
        // use to refresh, then closes this screen.
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id,applyStatus);
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE",approvalEventBusEntity));
        finish();
    }

    @Override
    public void applyFailure(String errmsg) {
        dismissLoadingDialog();
        // The loading dialog is closed first, so the user can retry from the still-open screen.
        AlertDialogUtils.showAlertDialog(this, errmsg);
    }
}
