/*
 * Shows one salary-adjustment approval. onCreate reads the pagekey, applyReqType and id extras,
 * sets up a 12-column grid list, and asks SalaryModApplyPresenter for the detail. When the detail
 * arrives, ApplyDetailHelper decides whether the bottom bar shows agree and reject buttons, a
 * recall button, or nothing, and the title is set to name the applicant. Agree, reject and recall
 * all go through applySuggess with command codes 0, 1 and 2. On success the activity posts a
 * refresh event carrying the id and code and then closes; on failure it shows an alert.
 */
package com.melnono.oa.ui.home.work.approvemsg.salarymodapply;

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

public class SalaryModApplyActivity extends BaseActivity<ISalaryModApplyContract.ISalaryModApplyView, SalaryModApplyPresenter>
        implements ISalaryModApplyContract.ISalaryModApplyView {

    /**
     * This is the column count of the grid; the span sizes below split it into rows of three or
     * four cells, or one full-width row.
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 12;
    private int applyReqType;
    private int applyType;
    private SalaryModifyApplyAdapter salaryModifyApplyAdapter;
    private String pageKey;
    private ApplyDetailHelper applyDetailHelper;
    private HeadTitleBuilder headTitleBuilder;
    private SalaryModApplyPresenter salaryModApplyPresenter;
    private long id;
    private List<Integer> integerList;
    private SalaryModApplyViewHolder salaryModApplyViewHolder;
    private GridLayoutManager gridLayoutManager = null;

    /**
     * The helper is created in the constructor, so it already exists before onCreate and before
     * any callback uses it.
     */
    public SalaryModApplyActivity() {
        this.applyDetailHelper = new ApplyDetailHelper();
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_salarymodapply;
    }


    @Override
    protected SalaryModApplyPresenter initPresenter() {
        // The presenter is stored in a typed field as well as returned to the base class; the
        // click handlers call it through this field.
        return this.salaryModApplyPresenter = new SalaryModApplyPresenter(this);
    }


    /**
     * Event bus messages are ignored on this screen.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        pageKey = this.getIntent().getStringExtra("pagekey");
        applyReqType = this.getIntent().getIntExtra("applyReqType", 0);
        // A value of -1 marks a missing id, and reRequest then sends no request.
        id = this.getIntent().getLongExtra("id", -1);

        // initControl dereferences salaryModApplyViewHolder, which only initViewBean assigns, so
        // initViewBean must have run by this point or a NullPointerException follows.
        initControl();

    }

    private void initControl() {
        salaryModifyApplyAdapter = new SalaryModifyApplyAdapter(this, pageKey);
        gridLayoutManager = new GridLayoutManager(this, RECYCLERVIEW_SPANCOUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The type list is read again on every lookup, so the spans follow data set later
                // through setData; position must fall within that list.
                integerList = salaryModifyApplyAdapter.getTypeList();

                // Example with 12 columns: type 5 takes 4 spans, so three cells fit in a row; type
                // 8 takes 3, so four fit in a row; every other type takes all 12 and fills its own
                // row.
                if (integerList.get(position) == 5) {
                    return 4;
                } else if (integerList.get(position) == 8) {
                    return 3;
                } else {
                    return RECYCLERVIEW_SPANCOUNT;
                }
            }
        });
        salaryModApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        salaryModApplyViewHolder.recyclerView.setAdapter(salaryModifyApplyAdapter);

        // The first request is sent only after the adapter and layout manager are attached, so a
        // response always has a list to fill.
        reRequest();

        //重新加载数据
        salaryModApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows the loading dialog first; getDataSuccess or getDataFailure dismisses
                // it when the answer comes.
                showLoadingDialog();
                salaryModApplyPresenter.getData(id, applyReqType, applyType);
            }
        });
    }

    private void reRequest() {
        if (id != -1) {
            //请求审批详情的数据
            showLoadingDialog();
            salaryModApplyPresenter.getData(id, applyReqType, applyType);
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        this.salaryModApplyViewHolder = new SalaryModApplyViewHolder(view);
        return salaryModApplyViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        // This is the default title until the detail loads. The builder is kept so that
        // getDataSuccess can replace the middle text with the applicant's name.
        builder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("岗位薪酬调整审批");
        this.headTitleBuilder = builder;
    }

    //实现接口
    @Override
    public void getDataSuccess(final ApplyDetailCellEntity applyDetailCellEntity) {

        dismissLoadingDialog();

        //显示表单部分或者显示撤回部分
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)) {
            salaryModApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            salaryModApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            salaryModApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    applyDetailHelper.showApplyAgreeDialog(SalaryModApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String remark, TDialog tDialog) {
                            showLoadingDialog();
                            // Code 0 means agree. The remark is sent as typed, and may be empty,
                            // unlike on the reject path.
                            salaryModApplyPresenter.applySuggess(id, 0, remark);
                        }
                    });
                }
            });
            salaryModApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyDetailHelper.showApplyRejectDialog(SalaryModApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String remark, TDialog tDialog) {
                            // Reject needs a remark. With empty text the dialog stays open and a
                            // toast asks for one; otherwise the dialog is closed and code 1 is
                            // sent.
                            if (!TextUtils.isEmpty(remark)) {
                                tDialog.dismiss();
                                showLoadingDialog();
                                salaryModApplyPresenter.applySuggess(id, 1, remark);
                            } else {
                                ToastAlert.showShort("请输入驳回意见");
                            }
                        }
                    });
                }
            });
        } else if (applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)) {
            // The recall bar replaces the agree/reject bar, and the whole bar is clickable.
            salaryModApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            salaryModApplyViewHolder.applyDetailLl.setVisibility(View.GONE);

            //点击撤回按钮可以执行的操作
            salaryModApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only after the user confirms is code 2 sent, with an empty suggestion;
                    // cancelling does nothing.
                    ApplyDetailHelper.showAlertDialog(SalaryModApplyActivity.this, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog dialog) {
                            showLoadingDialog();
                            //撤销申请
                            salaryModApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog dialog) {

                        }
                    });
                }
            });
        } else {
            //否则就不显示bottombar部分的布局
            salaryModApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            salaryModApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            // When neither bar applies, the fragmentLl container is hidden as well.
            salaryModApplyViewHolder.fragmentLl.setVisibility(View.GONE);
        }
        // Whichever branch ran, the error page is hidden and the content is shown, which undoes
        // the views set by an earlier getDataFailure after a retry.
        salaryModApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        salaryModApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);

        //显示不同布局
        salaryModifyApplyAdapter.setData(applyDetailCellEntity);

        // The title changes only when the entity names an operator. If that id matches the
        // logged-in user's userId, the "my application" title is used; any other id puts that
        // person's name in front of the title.
        if (applyDetailCellEntity.operatePersonalEntity != null) {
            if (applyDetailCellEntity.operatePersonalEntity.id == BeanManager.getInstance().getUserInfo().userId) {
                headTitleBuilder.setMidtText("我的岗位薪酬调整申请");
            } else {
                headTitleBuilder.setMidtText(applyDetailCellEntity.operatePersonalEntity.name + "的岗位薪酬调整申请");
            }
        }

    }

    @Override
    public void getDataFailure(String message) {

        dismissLoadingDialog();

        // Both branches show the error page and hide the content; they differ only in how the
        // message appears. The exact no-connection text goes to a short toast, any other non-empty
        // message goes to an alert dialog, and a null message shows nothing.
        if (null != message && message.equals("网络未连接，请连接后重试")) {
            salaryModApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);       //网络错误页面
            salaryModApplyViewHolder.contentFragment.setVisibility(View.GONE);         //隐藏正文部分
            if (!TextUtils.isEmpty(message)) {
                ToastAlert.showShort(message);
            }
        } else {
            salaryModApplyViewHolder.contentFragment.setVisibility(View.GONE);         //隐藏正文部分
            salaryModApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);       //网络错误页面
            if (!TextUtils.isEmpty(message)) {
                AlertDialogUtils.showAlertDialog(this, message);
            }
        }
    }

    @Override
    public void applySuccess(int commandCallback) {
        dismissLoadingDialog();
        this.getTipMsg(commandCallback);
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, commandCallback);
        // The event is posted under the REFRASH_DATA_FOR_APPLY_OPERATE key before finish() closes
        // the screen. It carries the approval id and the command code: 0 for agree, 1 for reject,
        // 2 for recall.
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity));
        finish();
    }

    @Override
    public void applyFailure(String message) {
        dismissLoadingDialog();
        // On failure the screen stays open with its bottom bar, so the user can act again; the
        // message is shown in an alert.
        AlertDialogUtils.showAlertDialog(SalaryModApplyActivity.this, message);
    }

}
