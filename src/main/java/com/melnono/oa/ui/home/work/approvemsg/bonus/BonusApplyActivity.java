/*
 * Shows one year-end bonus approval in a grid-backed RecyclerView and lets the viewer pass, reject
 * or recall it. onCreate reads the approval id and request type, and initControl asks
 * BonusApplyPresenter for the detail. The presenter answers through getDataSuccess or
 * getDataFailure, which pick the visible action bar and hand the data to BonusApplyAdapter. Pass,
 * reject and recall all go through applySuggess with codes 0, 1 and 2, and a success posts a
 * refresh event before closing. The adapter's detail button reaches back through an EventBus
 * event; handleEventBus turns it into a permission check and a download, and
 * downloadExcelFileFinish then opens the file named by the shared fileName field.
 */
package com.melnono.oa.ui.home.work.approvemsg.bonus;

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

public class BonusApplyActivity extends BaseActivity<IBonusApplyContract.IBonusApplyView, BonusApplyPresenter> implements IBonusApplyContract.IBonusApplyView {


    /**
     * Kept from setHeadTitle so that getDataSuccess can set the title again after the data loads.
     */
    private HeadTitleBuilder headTitleBuilder;
    private BonusApplyViewHolder mBonusApplyViewHolder;
    private BonusApplyAdapter mBonusApplyAdapter;

    /**
     * Stays -1 when the intent has no "id" extra, and initControl then skips the first load.
     */
    private long id;// 审批id
    private int applyReqType;

    //gridlayout的总列数
    private static final int RECYCLERVIEW_SPANCOUNT = 12;
    private GridLayoutManager gridLayoutManager = null;
    /**
     * Refreshed from the adapter on every span lookup rather than kept, because the adapter
     * replaces its list whenever new data is set.
     */
    private List<Integer> integerList;
    /**
     * Same object that initPresenter returns to BaseActivity; initControl and the click handlers
     * call it directly.
     */
    private BonusApplyPresenter mBonusApplyPresenter;
    private int applyType;
    private ApplyDetailHelper applyDetailHelper = new ApplyDetailHelper();
    private ApplyDetailCellEntity applyDetailCellEntity;
    /**
     * Set in onGranted before the download starts, and read by downloadExcelFileFinish to find the
     * saved file; while it is null, nothing is opened.
     */
    private String fileName;
    private String urlPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getLongExtra("id", -1);
        applyReqType = getIntent().getIntExtra("applyReqType", 0);

        // Needs mBonusApplyViewHolder and mBonusApplyPresenter, which are assigned in initViewBean
        // and initPresenter, to be set by the time this runs.
        initControl();
    }

    private void initControl() {
        mBonusApplyAdapter = new BonusApplyAdapter(this);

        gridLayoutManager = new GridLayoutManager(this, RECYCLERVIEW_SPANCOUNT);
        //按条目类型设置占据的列数
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Fetched on each call because the adapter builds a new list each time its data is
                // set; position indexes that list directly.
                integerList = mBonusApplyAdapter.getTypeList();

                //抄送人条目占4列，类型8占3列，其余占满一行
                if (integerList.get(position) == 5) {
                    // Carbon-copy entries take 4 of the 12 columns, so three sit side by side;
                    // five entries fill one row of three and a second row of two.
                    return 4;
                } else if (integerList.get(position) == 8) {
                    return 3;
                }
                // Dividers, the header, the content and the node rows each fill the whole width.
                return RECYCLERVIEW_SPANCOUNT;
            }
        });
        mBonusApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        mBonusApplyViewHolder.recyclerView.setAdapter(mBonusApplyAdapter);
        // A missing id skips the automatic load; the loading dialog is dismissed by whichever
        // result callback the presenter calls.
        if (id != -1) {
            showLoadingDialog();
            mBonusApplyPresenter.getData(id, applyReqType, applyType);
        }

        // The retry repeats the same request with the same id and type values.
        mBonusApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                mBonusApplyPresenter.getData(id, applyReqType, applyType);
            }
        });
    }


    @Override
    protected void handleEventBus(final EventBusEntity eventBusMsg) {
        // Only the Excel download event is handled here; the adapter posts it from the bonus
        // detail button.
        if (eventBusMsg.getTypeStr().equals("DOWNLOAD_EXCEL_FILE_NOTIFY")) {
            final BonusApplyEventEntity bonusApplyEventEntity = (BonusApplyEventEntity) eventBusMsg.getObject();
            if (bonusApplyEventEntity != null) {
                // Storage write permission is requested first; the prohibited and denied callbacks
                // are empty, so in those cases no download starts.
                PermissionManager.performWithPermission("android.permission.WRITE_EXTERNAL_STORAGE")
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
                                String id_check = String.valueOf(id);
                                String salaryGroup = String.valueOf(bonusApplyEventEntity.salaryGroupId);
                                String year = String.valueOf(bonusApplyEventEntity.year);
                                // Plain string concatenation: id 15 with salary group 3 gives
                                // "153" followed by the year text, and downloadExcelFileFinish
                                // appends ".xlsx" to the result.
                                fileName = id_check + salaryGroup + year;
                                mBonusApplyPresenter.downloadExcelFile(id, bonusApplyEventEntity.salaryGroupId, bonusApplyEventEntity.year);
                            }

                            @Override
                            public void onDenied() {
                            }
                        });

            }
        }

    }

    @Override
    protected BonusApplyPresenter initPresenter() {
        mBonusApplyPresenter = new BonusApplyPresenter(this);
        return mBonusApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        mBonusApplyViewHolder = new BonusApplyViewHolder(rootView);
        return mBonusApplyViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_monthsalaryapply;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("年终奖审核");

    }

    @Override
    public void getDataSuccess(ApplyDetailCellEntity applyDetailCellEntity) {
        dismissLoadingDialog();
        this.applyDetailCellEntity = applyDetailCellEntity;
        // The helper decides from the entity which bar applies: the pass and reject buttons, the
        // recall button, or neither.
        if (applyDetailHelper.isShowFormLayout(applyDetailCellEntity)) {
            mBonusApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            mBonusApplyViewHolder.applyRecallLl.setVisibility(View.GONE);

            mBonusApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyDetailHelper.showApplyAgreeDialog(BonusApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String msgInput, TDialog baseDialog) {
                            showLoadingDialog();
                            // Status code 0 passes the approval; the opinion typed in the dialog
                            // may be empty.
                            mBonusApplyPresenter.applySuggess(id, 0, msgInput);
                        }
                    });
                }
            });
            mBonusApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyDetailHelper.showApplyRejectDialog(BonusApplyActivity.this, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String msgInput, TDialog baseDialog) {
                            // A rejection needs an opinion; with empty input the dialog stays open
                            // and a toast asks for one.
                            if (!TextUtils.isEmpty(msgInput)) {
                                baseDialog.dismiss();
                                showLoadingDialog();
                                mBonusApplyPresenter.applySuggess(id, 1, msgInput);
                            } else {
                                ToastAlert.showShort("请输入驳回意见");
                            }
                        }
                    });
                }
            });
        } else if (applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)) {
            mBonusApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            mBonusApplyViewHolder.applyDetailLl.setVisibility(View.GONE);

            mBonusApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplyDetailHelper.showAlertDialog(BonusApplyActivity.this, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog baseDialog) {
                            showLoadingDialog();
                            // Code 2 recalls the application and sends an empty opinion.
                            mBonusApplyPresenter.applySuggess(id, 2, "");

                        }

                        @Override
                        public void clickCancel(TDialog baseDialog) {
                        }
                    });
                }
            });
        } else {
            // Neither action applies, so both bars and the fragment that holds them are hidden.
            mBonusApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            mBonusApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            mBonusApplyViewHolder.fragmentLl.setVisibility(View.GONE);
        }
        // Runs in every branch, so a successful reload after an error view brings the content
        // back.
        mBonusApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        mBonusApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);
        mBonusApplyAdapter.setData(applyDetailCellEntity);
        headTitleBuilder.setMidtText("年终奖审核");
    }


    @Override
    public void getDataFailure(String errType) {
        dismissLoadingDialog();
        // A disconnected network gets a short toast and any other message gets a blocking dialog;
        // both paths swap the content for the error view.
        if (errType != null && errType.equals("网络未连接，请连接后重试")) {
            mBonusApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            mBonusApplyViewHolder.contentFragment.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(errType)) {
                ToastAlert.showShort(errType);
            }
        } else {
            mBonusApplyViewHolder.contentFragment.setVisibility(View.GONE);
            mBonusApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errType)) {
                AlertDialogUtils.showAlertDialog(this, errType);
            }
        }
    }

    @Override
    public void applySuccess(int applyStatus) {
        dismissLoadingDialog();
        getTipMsg(applyStatus);
        ApprovalEventBusEntity approvalEventBusEntity = new ApprovalEventBusEntity(id, applyStatus);
        // Subscribers to this event type receive the approval id and the new status; the screen
        // then closes.
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE", approvalEventBusEntity));
        finish();
    }

    @Override
    public void applyFailure(String errMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errMsg);
    }

    @Override
    public void downloadExcelFileProgress(long current, long total) {
    }

    @Override
    public void downloadExcelFileFinish() {
        // The download callbacks may arrive off the main thread, so dismissing the dialog and
        // opening the file are moved onto it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                if (fileName != null) {
                    // Looks for <fileName>.xlsx in the "image" folder of external storage, passing
                    // that folder path through FileUtil.checkDirPath first.
                    File file = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), fileName + ".xlsx");
                    OpenFileUtils.open(file, mContext);
                }

            }
        });
    }

    @Override
    public void downloadExcelFailure(final String errType) {
        // Same main-thread hop as the finish callback, so the alert can be shown safely from any
        // calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                AlertDialogUtils.showAlertDialog(BonusApplyActivity.this, errType);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
