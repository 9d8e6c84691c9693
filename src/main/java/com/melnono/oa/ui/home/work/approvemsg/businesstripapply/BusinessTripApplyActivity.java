/*
 * Shows the detail of a single business trip application and lets the viewer act on it. onCreate
 * reads the application id and request type from the Intent, and reRequest asks the presenter for
 * the detail. The presenter answers through getDataSuccess or getDataFailure. getDataSuccess fills
 * the grid adapter and picks exactly one action area: approve/reject, recall, re-edit, or none.
 * Each action sends applySuggess with a numeric operation code, and applySuccess broadcasts the
 * result on EventBus and closes the screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.businesstripapply;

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
import com.melnono.oa.ui.home.work.travelschedule.TravelScheduleActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BusinessTripApplyActivity extends BaseActivity<IBusinessTripApplyContract.IBusinessTripApplyView, BusinessTripApplyPresenter>
        implements IBusinessTripApplyContract.IBusinessTripApplyView {
    /**
     * Column count of the grid; items of type 5 take one column each, so three sit side by side,
     * while every other type spans the full row.
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 3;

    /**
     * Application id from the Intent; -1 means none was passed, and reRequest then skips loading.
     */
    private long id;
    /**
     * Never assigned in this class, so it keeps its default 0 when sent to getData.
     */
    private int applyType;
    private int applyReqType;


    private HeadTitleBuilder headTitleBuilder;
    private BusinessTripApplyPresenter businessTripApplyPresenter;
    private BusinessTripApplyViewHolder businessTripApplyViewBean;


    private List<Integer> integerList;
    private GridLayoutManager gridLayoutManager = null;

    private BusinessTripApplyAdapter businessTripApplyAdapter;
    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The -1 default is the sentinel checked in reRequest.
        id = getIntent().getLongExtra("id", -1);
        applyReqType = getIntent().getIntExtra("applyReqType", 0);
        initController();
    }

    /**
     * Uses the view holder and presenter, which are assigned only in initViewBean and
     * initPresenter, so both must already have run when this is called from onCreate.
     */
    private void initController() {
        businessTripApplyAdapter = new BusinessTripApplyAdapter(this, "forward", 0);
        gridLayoutManager = new GridLayoutManager(this, RECYCLERVIEW_SPANCOUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The type list is read again on every call, so it stays current after setData; it
                // must hold one entry for each adapter position or get throws.
                integerList = businessTripApplyAdapter.getTypeList();
                // For example, types [1, 5, 5, 5, 2] give spans 3, 1, 1, 1, 3: a full-width row, a
                // row of three cells, then another full-width row.
                if (integerList.get(position) == 5) {
                    return 1;
                }
                return RECYCLERVIEW_SPANCOUNT;
            }
        });
        businessTripApplyViewBean.recyclerView.setLayoutManager(gridLayoutManager);
        businessTripApplyViewBean.recyclerView.setAdapter(businessTripApplyAdapter);


        reRequest();
        // The retry button reloads directly without the id check in reRequest, so with a missing
        // id it requests -1.
        businessTripApplyViewBean.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                businessTripApplyPresenter.getData(id, applyReqType, applyType);
            }

        });
    }

    //重新获取数据
    private void reRequest() {
        if (id != -1) {
            showLoadingDialog();
            businessTripApplyPresenter.getData(id, applyReqType, applyType);
        }
    }

    @Override
    protected BusinessTripApplyPresenter initPresenter() {
        // Kept in a field as well as returned, so the click handlers can call the presenter
        // directly.
        businessTripApplyPresenter = new BusinessTripApplyPresenter(this);
        return businessTripApplyPresenter;

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_businesstripapply;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        businessTripApplyViewBean = new BusinessTripApplyViewHolder(rootView);
        return businessTripApplyViewBean;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Stored so getDataSuccess can later change the title to name the applicant.
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.setLeftText(mContext.getResources().getString(R.string.back_word)).setMidtText("我的出差申请");

    }

    @Override
    public void getDataSuccess(final ApplyDetailCellEntity applyDetailCellEntity) {
        // The loading dialog is closed before the null check, so a null result still stops the
        // spinner but leaves the views unchanged.
        dismissLoadingDialog();
        if (applyDetailCellEntity == null)
            return;
        // The helper checks run in order and the first match wins, so only one action area is ever
        // visible; the other two are hidden explicitly each time.
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)) {
            businessTripApplyViewBean.applyDetailLl.setVisibility(View.VISIBLE);
            businessTripApplyViewBean.applyRecallLl.setVisibility(View.GONE);
            businessTripApplyViewBean.applyReedit.setVisibility(View.GONE);
            // Listeners are set again on every successful load, which replaces any earlier ones,
            // and they capture the current id.
            businessTripApplyViewBean.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyDetailHelper.showApplyAgreeDialog(BusinessTripApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String suggessStr, TDialog tDialog) {
                            showLoadingDialog();
                            // Operation code 0 approves. The opinion text may be empty here, and
                            // this listener does not dismiss the dialog itself.
                            businessTripApplyPresenter.applySuggess(id, 0, suggessStr);

                        }
                    });

                }
            });
            businessTripApplyViewBean.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyDetailHelper.showApplyRejectDialog(BusinessTripApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String suggessStr, TDialog tDialog) {
                            // Rejecting needs an opinion. When it is empty, the dialog stays open
                            // and a toast asks for one. Otherwise the dialog is closed before the
                            // request with code 1.
                            if (!TextUtils.isEmpty(suggessStr)) {
                                tDialog.dismiss();
                                showLoadingDialog();
                                businessTripApplyPresenter.applySuggess(id, 1, suggessStr);
                            } else {
                                ToastAlert.showShort("请输入驳回意见");
                            }
                        }
                    });

                }
            });


        } else if (applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)) {
            businessTripApplyViewBean.applyRecallLl.setVisibility(View.VISIBLE);
            businessTripApplyViewBean.applyDetailLl.setVisibility(View.GONE);
            businessTripApplyViewBean.applyReedit.setVisibility(View.GONE);
            businessTripApplyViewBean.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplyDetailHelper.showAlertDialog(BusinessTripApplyActivity.this, "确定撤回?", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            showLoadingDialog();
                            // Operation code 2 recalls the application and sends no opinion text.
                            businessTripApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });

                }
            });
        } else if (applyDetailHelper.isShowReeditFormLayout(applyDetailCellEntity)) {
            businessTripApplyViewBean.applyReedit.setVisibility(View.VISIBLE);
            businessTripApplyViewBean.applyDetailLl.setVisibility(View.GONE);
            businessTripApplyViewBean.applyRecallLl.setVisibility(View.GONE);
            businessTripApplyViewBean.applyReedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplyDetailHelper.showAlertDialog(BusinessTripApplyActivity.this, "确定重新编辑?", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            // Passes the whole loaded entity to the schedule screen for editing
                            // and closes this detail screen, so Back does not return to the old
                            // version.
                            Intent intent = new Intent(mContext, TravelScheduleActivity.class);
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

        } else {
            businessTripApplyViewBean.applyReedit.setVisibility(View.GONE);
            businessTripApplyViewBean.applyDetailLl.setVisibility(View.GONE);
            businessTripApplyViewBean.applyRecallLl.setVisibility(View.GONE);
            // With no action allowed, the fragmentLl container is hidden as well.
            businessTripApplyViewBean.fragmentLl.setVisibility(View.GONE);

        }
        // Any earlier error view is replaced by the content once data arrives, for example after a
        // retry.
        businessTripApplyViewBean.netErrorFragment.setVisibility(View.GONE);
        businessTripApplyViewBean.contentFragment.setVisibility(View.VISIBLE);
        businessTripApplyAdapter.setData(applyDetailCellEntity);
        if (applyDetailCellEntity.operatePersonalEntity != null) {
            // The title keeps "my" wording when the operating person is the signed-in user;
            // otherwise it shows that person's name. When operatePersonalEntity is null, the title
            // set in setHeadTitle stays.
            if (applyDetailCellEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId) {
                headTitleBuilder.setMidtText("我的出差申请");
            } else {
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name + "的出差申请");
            }
        }
    }


    @Override
    public void getDataFailure(String errormsg) {
        dismissLoadingDialog();
        // Both branches show the error view. The exact no-connection message appears as a short
        // toast, any other non-empty message appears in an alert dialog, and a null message goes
        // to the second branch with no dialog.
        if (errormsg != null && errormsg.equals("网络未连接，请连接后重试")) {
            businessTripApplyViewBean.netErrorFragment.setVisibility(View.VISIBLE);
            businessTripApplyViewBean.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errormsg)) {
                ToastAlert.showShort(errormsg);
            }
        } else {
            businessTripApplyViewBean.contentFragment.setVisibility(View.GONE);
            businessTripApplyViewBean.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errormsg)) {
                AlertDialogUtils.showAlertDialog(this, errormsg);
            }
        }

    }

    @Override
    public void applySuccess(int currentStatus) {
        // Success order matters: show the status tip, then notify listeners, then close the
        // screen.
        dismissLoadingDialog();
        //成功后提示语
        getTipMsg(currentStatus);
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, currentStatus);
        // Other screens listening for this key receive the application id and its new status and
        // can refresh their lists without reloading this screen.
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity));
        finish();

    }

    @Override
    public void applyFailure(String errorMsg) {
        // On failure the screen stays open with its dialog closed, so the user can try the action
        // again.
        dismissLoadingDialog();
        //操作不成功的错误提示
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }
}
