/*
 * Shows one monthly salary approval and lets the user act on it. onCreate reads the approval id
 * and request type from the intent, sets up a 12-span grid over MonthSalaryApplyAdapter and asks
 * MonthSalaryApplyPresenter for the detail. getDataSuccess then picks which action bar to show and
 * hands the detail to the adapter. Pass, reject and recall each go through applySuggess with a
 * code, and a success broadcasts a refresh event and closes the screen. Tapping the salary detail
 * view in the adapter posts an event that handleEventBus turns into a permission request and an
 * Excel download, and the finish callback opens the file at the expected path.
 */
package com.melnono.oa.ui.home.work.approvemsg.monthsalaryapply;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.OpenFileUtils;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.ApplyDetailHelper;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.IApplyDetailDialogListener;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 月度工资审核
 */
public class MonthSalaryApplyActivity extends BaseActivity<IMonthSalaryApplyContract.IMonthSalaryApplyView, MonthSalaryApplyPresenter> implements IMonthSalaryApplyContract.IMonthSalaryApplyView {

    /**
     * Approval id from the intent. It is -1 when the extra is missing, and then no detail is
     * loaded on start.
     */
    private long id;

    private int applyReqType;
    private int applyType;

    private MonthSalaryApplyViewHolder monthSalaryApplyViewHolder;
    private MonthSalaryApplyPresenter monthSalaryApplyPresenter;
    private ApplyDetailCellEntity applyDetailCellEntity;

    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();

    private HeadTitleBuilder headTitleBuilder;

    /**
     * The grid has 12 columns so a row can be split into thirds (span 4) or quarters (span 3).
     */
    private static final int RECYCLERVIEW_SPANCOUNT = 12;
    private GridLayoutManager gridLayoutManager = null;
    private MonthSalaryApplyAdapter monthSalaryApplyAdapter;
    private List<Integer> integerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getLongExtra("id", -1);
        applyReqType = getIntent().getIntExtra("applyReqType", 0);
        // initControl uses monthSalaryApplyViewHolder and monthSalaryApplyPresenter, which are
        // only assigned in initViewBean and initPresenter, so those must already have been called
        // by this point.
        initControl();
    }

    private void initControl() {

        monthSalaryApplyAdapter = new MonthSalaryApplyAdapter(this);

        gridLayoutManager = new GridLayoutManager(this, RECYCLERVIEW_SPANCOUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The type list is fetched again on every call because the adapter replaces it
                // with a new list object each time setData rebuilds its rows.
                integerList = monthSalaryApplyAdapter.getTypeList();
                // Type 5 rows, the carbon copy entries, take 4 of 12 spans so three fit on a line.
                // Type 8 rows take 3 spans, four per line. Every other type fills the whole row.
                if (integerList.get(position) == 5) {
                    return 4;
                } else if (integerList.get(position) == 8) {
                    return 3;
                } else {
                    return RECYCLERVIEW_SPANCOUNT;
                }
            }
        });
        monthSalaryApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        monthSalaryApplyViewHolder.recyclerView.setAdapter(monthSalaryApplyAdapter);

        if (id != -1) {
            showLoadingDialog();
            monthSalaryApplyPresenter.getData(id, applyReqType, applyType);
        }
        // The retry view on the network error screen repeats the same load with the same
        // arguments.
        monthSalaryApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新连接网络
                showLoadingDialog();
                monthSalaryApplyPresenter.getData(id, applyReqType, applyType);
            }
        });
    }

    private String urlPath;
    private String fileName;
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // The adapter posts this when its salary detail view is clicked. The payload carries the
        // salary group id and month to download.
        if (eventBusMsg.getTypeStr().equals("DOWNLOAD_EXCEL_FILE_NOTIFY")) {
            MonthSalaryApplyEventEntity monthSalaryApplyEventEntity = (MonthSalaryApplyEventEntity) eventBusMsg.getObject();
            if (monthSalaryApplyEventEntity != null) {

                // Writing the file needs external storage permission. The download only starts
                // from onGranted, and a denial or prohibition does nothing.
                PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .doOnProhibited(new PermissionProhibitedListener() {
                            @Override
                            public void onProhibited(String permission) {
                            }
                        })
                        .showRationaleBeforeRequest("需要调用权限下载文件")
                        .perform((AppCompatActivity) mContext, new RequestPermissionCallback() {
                            @Override
                            public void onGranted() {
                                showLoadingDialog();
                                String idStr = String.valueOf(id);
                                String salaryGroupIdStr = String.valueOf(monthSalaryApplyEventEntity.salaryGroupId);
                                String monthStr = String.valueOf(monthSalaryApplyEventEntity.month);

                                // The local file name joins the three values with no separator.
                                // For example, id 12, group 3 and month string 7 give 1237, and
                                // downloadExcelFileFinish later looks for that name plus .xlsx.
                                fileName = idStr + salaryGroupIdStr + monthStr;

                                monthSalaryApplyPresenter.downloadExcelFile(id, monthSalaryApplyEventEntity.salaryGroupId, monthSalaryApplyEventEntity.month);
                            }

                            @Override
                            public void onDenied() {
                            }
                        });
            }
        }
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_monthsalaryapply;
    }

    @Override
    protected MonthSalaryApplyPresenter initPresenter() {
        monthSalaryApplyPresenter = new MonthSalaryApplyPresenter(this);
        return monthSalaryApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        monthSalaryApplyViewHolder = new MonthSalaryApplyViewHolder(view);
        return monthSalaryApplyViewHolder;
    }

    /**
     * 设置头部，由子类重写填充
     *
     * @param headTitleBuilder
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Kept so getDataSuccess can swap the title once the detail has loaded.
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("月度工资审核申请");
    }

    @Override
    public void getDataSuccess(ApplyDetailCellEntity detailCellEntity) {
        dismissLoadingDialog();

        applyDetailCellEntity = detailCellEntity;

        // One of three states is shown: the pass/reject bar when the helper says the form applies,
        // otherwise the recall bar, otherwise neither, which also hides fragmentLl.
        if (applyDetailHelper.isShowFormLayout(detailCellEntity)) {
            monthSalaryApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            monthSalaryApplyViewHolder.applyRecallLl.setVisibility(View.GONE);

            monthSalaryApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyDetailHelper.showApplyAgreeDialog(MonthSalaryApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                            showLoadingDialog();
                            // Code 0 means pass, and the opinion may be empty here.
                            monthSalaryApplyPresenter.applySuggess(id, 0, suggestMsg);
                        }
                    });
                }
            });
            monthSalaryApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyDetailHelper.showApplyRejectDialog(MonthSalaryApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                            // A rejection needs an opinion. With empty text the dialog stays open
                            // and a toast asks for one; only with text is the dialog dismissed and
                            // code 1 sent.
                            if (!TextUtils.isEmpty(suggestMsg)) {
                                tDialog.dismiss();
                                showLoadingDialog();
                                monthSalaryApplyPresenter.applySuggess(id, 1, suggestMsg);
                            } else {
                                ToastAlert.showShort("请输入驳回意见");
                            }
                        }
                    });
                }
            });
        } else if (applyDetailHelper.isShowRecallFormLayout(detailCellEntity)) {
            monthSalaryApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            monthSalaryApplyViewHolder.applyDetailLl.setVisibility(View.GONE);

            monthSalaryApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplyDetailHelper.showAlertDialog(MonthSalaryApplyActivity.this, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog tDialog) {
                            showLoadingDialog();
                            // Code 2 recalls the request and sends no opinion text.
                            monthSalaryApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog tDialog) {

                        }
                    });
                }
            });
        } else {
            monthSalaryApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            monthSalaryApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            monthSalaryApplyViewHolder.fragmentLl.setVisibility(View.GONE);
        }

        // Set on every successful load, so a retry after a network error brings the content back.
        monthSalaryApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        monthSalaryApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);

        monthSalaryApplyAdapter.setData(detailCellEntity);

        headTitleBuilder.setMidtText("月度工资审核");
    }

    @Override
    public void getDataFailure(String errorMsg) {
        dismissLoadingDialog();

        // Both branches switch to the error view. The exact no-network message is shown as a
        // toast, and any other non-empty message as a dialog.
        if (errorMsg != null && errorMsg.equals("网络未连接，请连接后重试")) {
            monthSalaryApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            monthSalaryApplyViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }
        } else {
            monthSalaryApplyViewHolder.contentFragment.setVisibility(View.GONE);
            monthSalaryApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog(this, errorMsg);
            }
        }
    }

    @Override
    public void applySuccess(int for_type) {
        dismissLoadingDialog();

        getTipMsg(for_type);

        // Listeners for REFRASH_DATA_FOR_APPLY_OPERATE receive the approval id and the action code
        // before this screen finishes.
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, for_type);
        EventBusEntity eventBusEntity = new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity);
        EventBus.getDefault().post(eventBusEntity);
        // Closes the screen after any successful action.
        finish();
    }

    @Override
    public void applyFailure(String msg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, msg);
    }

    @Override
    public void downloadExcelFileFinish() {
        // Download callbacks are wrapped in runOnUiThread so they can update views even when
        // delivered from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                // fileName is only set after permission was granted in handleEventBus, so without
                // it there is nothing to open.
                if (fileName != null) {
                    // Builds the expected path: the image folder under external storage, passed
                    // through FileUtil.checkDirPath, plus fileName and .xlsx.
                    File file = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), fileName + ".xlsx");
                    OpenFileUtils.open(file, mContext);
                }
            }
        });
    }

    @Override
    public void downloadExcelFileProgress(long p, long max) {
    }


    @Override
    public void downloadExcelFailure(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                AlertDialogUtils.showAlertDialog(MonthSalaryApplyActivity.this, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
