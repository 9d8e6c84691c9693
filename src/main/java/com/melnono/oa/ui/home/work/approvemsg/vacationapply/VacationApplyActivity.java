/*
 * Shows one leave application as a grid of detail cells and offers the action buttons that fit its
 * state. onCreate reads the application id from the intent, builds the grid and asks the presenter
 * for data. getDataSuccess then uses ApplyDetailHelper to pick one action bar (approve/reject,
 * recall, re-edit, or none) and fills the adapter. Approve, reject and recall all go through
 * applySuggess with operate types 0, 1 and 2. On success the activity posts the new status over
 * EventBus and closes. A failed load replaces the content with the error panel, from which the
 * user can retry.
 */
package com.melnono.oa.ui.home.work.approvemsg.vacationapply;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.melnono.oa.ui.home.work.vacation.VacationActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VacationApplyActivity extends BaseActivity<IVacationApplyContract.IVacationApplyView, VacationApplyPresenter>
        implements IVacationApplyContract.IVacationApplyView {
    private VacationApplyAdapter vacationApplyAdapter;
    private VacationApplyPresenter vacationApplyPresenter;
    private VacationApplyViewHolder vacationApplyViewHolder;
    private GridLayoutManager gridLayoutManager = null;//网格布局器


    /**
     * 12 divides evenly by the 4 spans given to type-5 cells, so three of those cells fill one row
     * exactly.
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 12;//网格总跨度数

    private HeadTitleBuilder headTitleBuilder;

    /**
     * -1 is the default when the intent has no "id" extra, and reRequest skips the first load in
     * that case.
     */
    private long id;
    private int applyReqType;
    private int applyType;

    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();
    private List<Integer> integerList;


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_vacationapply;
    }

    @Override
    protected VacationApplyPresenter initPresenter() {
        vacationApplyPresenter = new VacationApplyPresenter(this);
        return vacationApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        vacationApplyViewHolder = new VacationApplyViewHolder(contentView);
        return vacationApplyViewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadTitleBuilder) {
        headTitleBuilder = mHeadTitleBuilder;
        // This fixed title is only a default: getDataSuccess replaces it through the stored
        // builder once applicant data arrives.
        mHeadTitleBuilder.setLeftText(mContext.getResources().getString(R.string.back_word)).setMidtText("请假申请");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getLongExtra("id", -1);
        applyReqType = getIntent().getIntExtra("applyReqType", 0);
        initControl();
    }

    private void initControl() {
        vacationApplyAdapter = new VacationApplyAdapter(this);
        gridLayoutManager = new GridLayoutManager(this, RECYCLERVIEW_SPANCOUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The type list is read again on every call because the adapter's data changes
                // after setData. position indexes it directly, so it needs one entry per adapter
                // item. For example, a type-5 cell gets 4 of the 12 spans, so three share a row,
                // while every other type takes all 12 spans and fills a row alone.
                integerList = vacationApplyAdapter.getTypeList();
                if (integerList.get(position) == 5) {
                    return 4;
                } else {
                    return RECYCLERVIEW_SPANCOUNT;
                }
            }
        });
        vacationApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        vacationApplyViewHolder.recyclerView.setAdapter(vacationApplyAdapter);
        // With a space of 0 this decoration adds no gap; it only ever sets the top offset of items
        // after the first.
        vacationApplyViewHolder.recyclerView.addItemDecoration(new SpaceItemDecorationMy(0));
        reRequest();

        // The retry button on the error panel calls getData directly, without the id check that
        // reRequest makes.
        vacationApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                vacationApplyPresenter.getData(id, applyReqType, applyType);
            }
        });
    }

    private void reRequest() {
        if (id != -1) {
            showLoadingDialog();
            vacationApplyPresenter.getData(id, applyReqType, applyType);
        }
    }

    @Override
    public void getDataSuccess(final ApplyDetailCellEntity applyDetailCellEntity) {
        dismissLoadingDialog();
        // The checks run in order and only the first match shows its layout. Each branch hides the
        // other two bars, so a reload never leaves two of them visible.
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)) {
            vacationApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            vacationApplyViewHolder.applyReedit.setVisibility(View.GONE);
            vacationApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            vacationApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                //同意申请
                @Override
                public void onClick(View v) {
                    //同意
                    new ApplyDetailHelper().showApplyAgreeDialog(VacationApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String message, TDialog tDialog) {
                            showLoadingDialog();
                            // Operate type 0 means agree. The agree dialog accepts any message,
                            // including an empty one.
                            vacationApplyPresenter.applySuggess(id, 0, message);
                        }
                    });
                }
            });

            vacationApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyDetailHelper.showApplyRejectDialog(VacationApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(final String message, TDialog tDialog) {
                            // Reject needs a non-empty reason. With an empty one the dialog stays
                            // open and a toast is shown; otherwise the dialog is dismissed before
                            // the request is sent.
                            if (!TextUtils.isEmpty(message)) {
                                tDialog.dismiss();
                                showLoadingDialog();
                                vacationApplyPresenter.applySuggess(id, 1, message);

                            } else {
                                ToastAlert.showShort("请输入驳回意见");
                            }

                        }
                    });

                }
            });
        } else if (applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)) {
            //撤回
            vacationApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            vacationApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            vacationApplyViewHolder.applyReedit.setVisibility(View.GONE);
            vacationApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplyDetailHelper.showAlertDialog(VacationApplyActivity.this, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            showLoadingDialog();
                            // Operate type 2 recalls the application and always sends an empty
                            // message.
                            vacationApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });

                }
            });
        } else if (applyDetailHelper.isShowReeditFormLayout(applyDetailCellEntity)) {
            //重新编辑
            vacationApplyViewHolder.applyReedit.setVisibility(View.VISIBLE);
            vacationApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            vacationApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            vacationApplyViewHolder.applyReedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplyDetailHelper.showAlertDialog(VacationApplyActivity.this, "确定重新编辑？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            //跳转到重新编辑请假页面
                            Intent intent = new Intent(mContext, VacationActivity.class);
                            // The whole entity is passed to VacationActivity under "value". This
                            // screen then finishes, so only the edit screen remains open.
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
            vacationApplyViewHolder.applyReedit.setVisibility(View.GONE);
            vacationApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            vacationApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            // fragmentLl is hidden only in this branch, when no action applies to the application.
            vacationApplyViewHolder.fragmentLl.setVisibility(View.GONE);
        }
        // Whichever branch ran, the error panel is hidden and the content is shown, which undoes
        // the state left by an earlier failed load.
        vacationApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        vacationApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);
        vacationApplyAdapter.setData(applyDetailCellEntity);

        if (applyDetailCellEntity.operatePersonalEntity != null) {
            // The title says it is my application when the applicant's id equals the logged-in
            // user's userId, and otherwise uses the applicant's name. If there is no applicant
            // entity, the default title stays.
            if (applyDetailCellEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId) {
                headTitleBuilder.setMidtText("我的请假申请");
            } else {
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name + "的请假申请");
            }
        }

    }

    @Override
    public void getDataFailure(String errorMsg) {
        dismissLoadingDialog();
        //网络错误
        if (errorMsg != null && errorMsg.equals("网络未连接，请连接后重试")) {
            vacationApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            vacationApplyViewHolder.contentFragment.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }
        } else {
            //获取数据失败
            vacationApplyViewHolder.contentFragment.setVisibility(View.GONE);
            vacationApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog(this, errorMsg);
            }

        }
    }

    @Override
    public void applySuccess(int currentStatus) {
        dismissLoadingDialog();
        getTipMsg(currentStatus);
        //发送请假修改状态成功的消息
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, currentStatus);
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity));
        finish();
    }

    @Override
    public void applyFailure(String errorMsg) {
        dismissLoadingDialog();
        // A failed action keeps the screen open with its current buttons, so the user can try
        // again.
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }


    /**
     * Adds space pixels above every item except the one at adapter position 0; the other sides
     * keep an offset of zero.
     */
    public static class SpaceItemDecorationMy extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecorationMy(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildPosition(view) != 0)
                outRect.top = space;
        }
    }
}
