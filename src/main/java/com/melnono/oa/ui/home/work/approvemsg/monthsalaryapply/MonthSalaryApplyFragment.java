/*
 * Shows one monthly salary approval record as a grid list and lets the user pass, reject or recall
 * it. onCreateView reads the record id and request type from the arguments, and initControl wires
 * the grid and the retry button; the record is then fetched either right away or through loadData.
 * The presenter answers through getDataSuccess or getDataFailure, which switch between the
 * content, action and error panels. Approval actions go through a confirm dialog to applySuggess
 * and end in applySuccess, which fetches the record again. A download event from the list asks for
 * storage permission, then downloads an Excel file and opens it from external storage when it
 * finishes.
 */
package com.melnono.oa.ui.home.work.approvemsg.monthsalaryapply;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.melnono.oa.ui.base.BaseFragment;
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

public class MonthSalaryApplyFragment extends BaseFragment<IMonthSalaryApplyContract.IMonthSalaryApplyView, MonthSalaryApplyPresenter> implements IMonthSalaryApplyContract.IMonthSalaryApplyView {

    private HeadTitleBuilder headTitleBuilder;

    private MonthSalaryApplyViewHolder monthSalaryApplyViewHolder;

    private MonthSalaryApplyPresenter monthSalaryApplyPresenter;

    private MonthSalaryApplyAdapter monthSalaryApplyAdapter;

    /**
     * Grid of RECYCLERVIEW_SPANCOUNT columns; cell widths come from the span lookup set in
     * initControl.
     */
    private GridLayoutManager gridLayoutManager = null;

    private static final int RECYCLERVIEW_SPANCOUNT = 12;

    /**
     * Latest item-type list from the adapter, read again on every span lookup.
     */
    private List<Integer> integerList;

    /**
     * Last record received in getDataSuccess.
     */
    private ApplyDetailCellEntity applyDetailCellEntity;

    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();

    /**
     * Most recent confirm dialog opened by this fragment, kept so a push-message event can close
     * it.
     */
    private TDialog tDialog;

    /**
     * Record id from the arguments; -1 when it is absent, in which case loadData does nothing.
     */
    private long id;

    private int applyReqType;

    /**
     * Base name of the last requested Excel file, set when permission is granted and read when the
     * download finishes to find the saved file.
     */
    private String fileName;

    /**
     * When true the record is fetched as soon as the controls are set up, instead of waiting for
     * loadData.
     */
    private boolean isClickItem = false;

    /**
     * Guards loadData so the record is fetched at most once through that path.
     */
    private boolean isHadLoad = false;

    /**
     * Not assigned in this class, so every request sends its default of 0.
     */
    private int applyType;

    /**
     * Set in onDestroy; the next initControl then fetches the record again without the loading
     * dialog.
     */
    private boolean isDestory = false;

    private String urlPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getLong("id", -1);
            applyReqType = bundle.getInt("applyReqType", 0);
            isClickItem = bundle.getBoolean("isClickItem");
            String pagekey = bundle.getString("pagekey");
            applyDetailHelper.setPagekey(pagekey);

        }
        // initControl dereferences the view holder and head title builder, so it must run only
        // after they have been set through initViewBean and setHeadTitle.
        initControl();
        return view;
    }

    private void initControl() {
        monthSalaryApplyAdapter = new MonthSalaryApplyAdapter(mContext);
        gridLayoutManager = new GridLayoutManager(mContext, RECYCLERVIEW_SPANCOUNT);
        // Each row is 12 spans wide: type 5 cells take 4 spans (three per row), type 8 cells take
        // 3 spans (four per row) and any other type takes the whole row. For example, types
        // 5,5,5,8 put three type-5 cells on one row and start the type-8 cell on the next.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The type list is read fresh on each call so it matches the data the adapter
                // holds now; it must have an entry for every adapter position.
                integerList = monthSalaryApplyAdapter.getTypeList();
                if (integerList.get(position) == 5) {
                    return 4;
                }
                if (integerList.get(position) == 8) {
                    return 3;
                }
                return RECYCLERVIEW_SPANCOUNT;
            }
        });
        monthSalaryApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        monthSalaryApplyViewHolder.recyclerView.setAdapter(monthSalaryApplyAdapter);
        // Retry from the error panel fetches again directly, bypassing the isHadLoad guard in
        // loadData.
        monthSalaryApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                monthSalaryApplyPresenter.getData(id, applyReqType, applyType);
            }
        });
        // Items opened by a click load at once; a fragment built again after onDestroy reloads
        // without the dialog and marks itself loaded, so a later loadData call does not fetch a
        // second time.
        if (isClickItem && !isDestory) {

            loadData();

        } else if (isDestory) {
            isDestory = false;
            isHadLoad = true;
            monthSalaryApplyPresenter.getData(id, applyReqType, applyType);
        }
        showShotContorl(headTitleBuilder.getScreenShotLl(), monthSalaryApplyViewHolder.recyclerView);
    }

    @Override
    public void loadData() {
        // Only fetches when an id was given and no fetch has run yet; the flag is set before the
        // request so repeated calls do not queue duplicate requests.
        if (id != -1 && !isHadLoad) {
            isHadLoad = true;
            showLoadingDialog();
            monthSalaryApplyPresenter.getData(id, applyReqType, applyType);
        }
    }

    @Override
    public void getDataSuccess(ApplyDetailCellEntity applyDetailCellEntity) {
        dismissLoadingDialog();
        this.applyDetailCellEntity = applyDetailCellEntity;
        // The helper picks the panel: pass and reject buttons, a recall button, or neither, in
        // which case the whole action area is hidden. Listeners are set again on each success,
        // replacing the earlier ones.
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)) {
            monthSalaryApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            monthSalaryApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            monthSalaryApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tDialog = applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String msg, TDialog dialog) {
                            showLoadingDialog();
                            // Status 0 means pass; the opinion may be empty here.
                            monthSalaryApplyPresenter.applySuggess(id, 0, msg);
                        }
                    });
                }
            });
            monthSalaryApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tDialog = applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String msg, TDialog dialog) {
                            // A reject needs an opinion: with an empty one the dialog stays open
                            // and a toast asks for it; otherwise the dialog closes and status 1 is
                            // sent.
                            if (!TextUtils.isEmpty(msg)) {
                                dialog.dismiss();
                                showLoadingDialog();
                                monthSalaryApplyPresenter.applySuggess(id, 1, msg);
                            } else {
                                ToastAlert.showShort("请输入驳回意见");
                            }
                        }
                    });
                }
            });
        } else if (applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)) {
            monthSalaryApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            monthSalaryApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            monthSalaryApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tDialog = ApplyDetailHelper.showAlertDialog(activity, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog dialog) {
                            showLoadingDialog();
                            // Status 2 recalls the application with no opinion text.
                            monthSalaryApplyPresenter.applySuggess(id, 2, "");
                        }

                        @Override
                        public void clickCancel(TDialog dialog) {
                        }
                    });
                }
            });
        } else {
            monthSalaryApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            monthSalaryApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            monthSalaryApplyViewHolder.fragmentLl.setVisibility(View.GONE);
        }
        // A success always replaces any earlier error panel with the content view.
        monthSalaryApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        monthSalaryApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);


        monthSalaryApplyAdapter.setData(applyDetailCellEntity);
        // The title stays empty from setHeadTitle until the first record arrives.
        headTitleBuilder.setMidtText("月度工资审核");
    }

    @Override
    public void getDataFailure(String msg) {
        dismissLoadingDialog();
        // Both branches hide the content and show the error panel with its retry button; the
        // no-network message is shown as a toast, any other non-empty message as an alert dialog.
        if (msg != null && msg.equals("网络未连接，请连接后重试")) {
            monthSalaryApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            monthSalaryApplyViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                ToastAlert.showShort(msg);
            }
        } else {
            monthSalaryApplyViewHolder.contentFragment.setVisibility(View.GONE);
            monthSalaryApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(msg)) {
                AlertDialogUtils.showAlertDialog(activity, msg);
            }
        }
    }

    @Override
    public void applySuccess(int applyStatus) {
        dismissLoadingDialog();
        getTipMsg(applyStatus);
        // Only a pass (0) or a reject (1) tells listeners to move to the next item; a recall (2)
        // stays on this record.
        if (applyStatus == 0 || applyStatus == 1) {
            EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        }
        // Every successful action also broadcasts the id and new status so lists showing this
        // record can refresh.
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, applyStatus);
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity));
        // The record is fetched again so the action panel reflects its new state.
        showLoadingDialog();
        monthSalaryApplyPresenter.getData(id, applyReqType, applyType);
    }

    @Override
    public void applyFailure(String msg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(activity, msg);
    }

    @Override
    public void downloadExcelFileFinish() {
        // Wrapped in runOnUiThread so the dialog and the file opening run on the main thread,
        // whichever thread the download callback uses.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                // The file is looked up in the /image/ folder on external storage as fileName plus
                // .xlsx; for example id 12, salary group 3 and month "7" give 1237.xlsx.
                if (fileName != null) {
                    File resultFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), fileName + ".xlsx");
                    OpenFileUtils.open(resultFile, mContext);
                }
            }
        });
    }

    @Override
    public void downloadExcelFileProgress(long current, long total) {

    }

    @Override
    public void downloadExcelFailure(final String errorMsg) {
        // Posted to the UI thread for the same reason as in downloadExcelFileFinish.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                AlertDialogUtils.showAlertDialog(activity, errorMsg);
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity entity) {
        if (entity.getTypeStr().equals("DOWNLOAD_EXCEL_FILE_NOTIFY")) {
            // Only the visible page reacts, so an instance that is not on screen ignores the
            // broadcast.
            if (isVisibleToUser()) {
                final MonthSalaryApplyEventEntity monthSalaryApplyEventEntity = (MonthSalaryApplyEventEntity) entity.getObject();
                if (monthSalaryApplyEventEntity != null) {
                    // Writing the Excel file needs storage permission; a rationale is shown before
                    // asking, and a refusal or a permanent block does nothing. The cast requires
                    // the host context to be an AppCompatActivity.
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
                                    String applyIdStr = String.valueOf(id);
                                    String salaryIdStr = String.valueOf(monthSalaryApplyEventEntity.salaryGroupId);
                                    String monthStr = String.valueOf(monthSalaryApplyEventEntity.month);
                                    // fileName is set before the download starts so
                                    // downloadExcelFileFinish can rebuild the same name.
                                    fileName = applyIdStr + salaryIdStr + monthStr;
                                    monthSalaryApplyPresenter.downloadExcelFile(id, monthSalaryApplyEventEntity.salaryGroupId, monthSalaryApplyEventEntity.month);
                                }

                                @Override
                                public void onDenied() {

                                }
                            });
                }
            } else {
                return;
            }
        } else if ("APPLYING_PUSH_MSG_ACTION".equals(entity.getTypeStr())) {
            // A push message closes any dialog this fragment opened; errors from dismissing it are
            // printed and ignored.
            if (tDialog != null) {
                try {
                    tDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected MonthSalaryApplyPresenter initPresenter() {
        // The presenter is also kept in a typed field for the calls made throughout this class.
        monthSalaryApplyPresenter = new MonthSalaryApplyPresenter(activity);
        return monthSalaryApplyPresenter;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_monthsalaryapply;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        monthSalaryApplyViewHolder = new MonthSalaryApplyViewHolder(view);
        return monthSalaryApplyViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // The middle title starts empty and is filled by getDataSuccess.
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Flag read by initControl to reload the record when the view is built again.
        isDestory = true;
    }
}
