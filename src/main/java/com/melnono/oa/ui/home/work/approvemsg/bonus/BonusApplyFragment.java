/*
 * Shows one year-end bonus approval request as a grid of cells and lets the user pass, reject or
 * recall it. Arguments supply the request id and type, the presenter fetches the detail, and
 * getDataSuccess picks which action bar to show before handing the entity to BonusApplyAdapter.
 * Each action goes back through the presenter, and every successful action reloads the detail.
 * EventBus messages start Excel or attachment downloads, open the saved file, and close any open
 * dialog when a push arrives.
 */
package com.melnono.oa.ui.home.work.approvemsg.bonus;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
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
import com.melnono.oa.manage.entity.entity.AnnualBonusCheckEntity;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.service.impl.download.FileDownLoadService;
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

/**
 * View half of the bonus contract: BonusApplyPresenter answers each request by calling back into
 * the getData, apply and download methods below.
 */
public class BonusApplyFragment extends BaseFragment<IBonusApplyContract.IBonusApplyView, BonusApplyPresenter> implements IBonusApplyContract.IBonusApplyView {
    public static String TAG = "BonusApplyFragment";

    //一行的格子数量
    private final static int RECYCLERVIEW_SPANCOUNT=12;

    private HeadTitleBuilder headTitleBuilder;
    /**
     * Request id from the arguments; -1 when absent, which keeps loadData from requesting
     * anything.
     */
    private long id;
    /**
     * Passed unchanged to every getData call; defaults to 0 when the argument is missing.
     */
    private int applyReqType;
    /**
     * Never assigned in this class, so every getData call sends 0 here.
     */
    private int applyType;
    private GridLayoutManager gridLayoutManager = null;
    private BonusApplyAdapter mBonusApplyAdapter;
    private BonusApplyViewHolder mBonusApplyViewHolder;
    private ApplyDetailHelper applyDetailHelper=new ApplyDetailHelper();
    private BonusApplyPresenter mBonusApplyPresenter;
    /**
     * Latest dialog opened from an action button, kept so a push message can dismiss it.
     */
    private TDialog tDialog;
    private ApplyDetailCellEntity applyDetailCellEntity;
    /**
     * One item type per adapter position, re-read from the adapter on each span lookup.
     */
    private List<Integer> integerList;
    /**
     * True when the fragment was opened by tapping an item, which loads data at once instead of
     * waiting for loadData.
     */
    private boolean isClickItem=false;
    /**
     * Guards loadData so one fragment instance requests the detail at most once.
     */
    private boolean isHadLoad=false;
    /**
     * Set in onDestroy; if the view is created again, initControl reloads straight away and clears
     * the flag.
     */
    private boolean isDestory=false;
    /**
     * Built when an Excel download starts and read when it finishes to locate the saved file.
     */
    private String fileName;
    private String urlPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initControl dereferences mBonusApplyViewHolder and headTitleBuilder, which are set only
        // in initViewBean and setHeadTitle, so both must have run by this point.
        View mRootView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle=getArguments();
        if(bundle!=null){
            id=bundle.getLong("id",-1L);
            applyReqType=bundle.getInt("applyReqType",0);
            // Defaults to false, so without the argument data waits for an explicit loadData call.
            isClickItem=bundle.getBoolean("isClickItem");
            String pagekey=bundle.getString("pagekey");
            applyDetailHelper.setPagekey(pagekey);
        }
        initControl();
        return mRootView;
    }

    /**
     * Builds the 12-column grid, wires the retry button, and decides whether to load now based on
     * isClickItem and isDestory.
     */
    private void initControl(){
        mBonusApplyAdapter=new BonusApplyAdapter(mContext);
        gridLayoutManager = new GridLayoutManager(mContext, RECYCLERVIEW_SPANCOUNT);
        // Cells of type 5 take 4 of 12 columns, so three share a row; type 8 takes 3, so four
        // share a row; any other type fills the whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Read on each call so the lookup follows the adapter's current data; a position
                // past the end of this list would throw.
                integerList=mBonusApplyAdapter.getTypeList();

                if(integerList.get(position).intValue()==5){
                    return 4;
                }else if(integerList.get(position).intValue()==8){
                    return 3;
                }
                return RECYCLERVIEW_SPANCOUNT;
            }
        });
        mBonusApplyViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        mBonusApplyViewHolder.recyclerView.setAdapter(mBonusApplyAdapter);
        // Retry from the network error view skips the isHadLoad guard and always requests again.
        mBonusApplyViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                mBonusApplyPresenter.getData(id,applyReqType,applyType);
            }
        });
        // A tapped item that was not destroyed loads normally; a recreated instance reloads
        // without showing the loading dialog.
        if(isClickItem&&!isDestory) {
            loadData();
        }else if(isDestory){
            isDestory=false;
            isHadLoad=true;
            mBonusApplyPresenter.getData(id,applyReqType,applyType);
        }
        showShotContorl(headTitleBuilder.getScreenShotLl(),mBonusApplyViewHolder.recyclerView);
    }

    @Override
    public void loadData() {
        if(id!=-1L&&!isHadLoad){
            isHadLoad=true;
            showLoadingDialog();
            mBonusApplyPresenter.getData(id,applyReqType,applyType);
        }
    }

    @Override
    public void getDataSuccess(ApplyDetailCellEntity applyDetailCellEntity) {
        dismissLoadingDialog();
        this.applyDetailCellEntity=applyDetailCellEntity;
        if(applyDetailHelper.isShowFormLayout(applyDetailCellEntity)){
            mBonusApplyViewHolder.applyDetailLl.setVisibility(View.VISIBLE);
            mBonusApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            mBonusApplyViewHolder.passTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tDialog=applyDetailHelper.showApplyAgreeDialog(activity, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String suggestMsg, TDialog mTDialog) {
                            showLoadingDialog();
                            // Status 0 means pass; the same number returns as currentStatus in
                            // applySuccess.
                            mBonusApplyPresenter.applySuggess(id,0,suggestMsg);
                        }
                    });
                }
            });
            mBonusApplyViewHolder.rejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tDialog=applyDetailHelper.showApplyRejectDialog(activity, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String suggestMsg, TDialog mTDialog) {
                            // An empty reject reason keeps the dialog open and shows a toast; only
                            // a non-empty reason dismisses it and sends status 1.
                            if(!TextUtils.isEmpty(suggestMsg)){
                                mTDialog.dismiss();
                                showLoadingDialog();
                                mBonusApplyPresenter.applySuggess(id,1,suggestMsg);
                            }else{
                                ToastAlert.showShort("请输入驳回意见");
                            }
                        }
                    });
                }
            });
        }else if(applyDetailHelper.isShowRecallFormLayout(applyDetailCellEntity)){
            mBonusApplyViewHolder.applyRecallLl.setVisibility(View.VISIBLE);
            mBonusApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            mBonusApplyViewHolder.applyRecallLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tDialog=ApplyDetailHelper.showAlertDialog(activity, "确定撤回？", new ApplyDetailHelper.IAlertDialogListener() {
                        @Override
                        public void clickComfirm(TDialog mTDialog) {
                            showLoadingDialog();
                            // Recall is sent as status 2 with an empty message.
                            mBonusApplyPresenter.applySuggess(id,2,"");
                        }

                        @Override
                        public void clickCancel(TDialog mTDialog) {

                        }
                    });
                }
            });

        }else{
            // Neither approving nor recalling is allowed, so the whole action area is hidden.
            mBonusApplyViewHolder.applyDetailLl.setVisibility(View.GONE);
            mBonusApplyViewHolder.applyRecallLl.setVisibility(View.GONE);
            mBonusApplyViewHolder.fragmentLl.setVisibility(View.GONE);
        }
        mBonusApplyViewHolder.netErrorFragment.setVisibility(View.GONE);
        mBonusApplyViewHolder.contentFragment.setVisibility(View.VISIBLE);
        mBonusApplyAdapter.setData(applyDetailCellEntity);
        // The title stays blank from setHeadTitle until the first successful load.
        headTitleBuilder.setMidtText("年终奖审核");
    }

    @Override
    public void getDataFailure(String errorMsg) {
        dismissLoadingDialog();
        if (errorMsg!=null&&errorMsg.equals("网络未连接，请连接后重试")) {
            mBonusApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            mBonusApplyViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                com.melnono.oa.common.toast.ToastAlert.showShort(errorMsg);
            }
        } else {
            mBonusApplyViewHolder.contentFragment.setVisibility(View.GONE);
            mBonusApplyViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMsg)) {
                com.melnono.oa.ui.utils.AlertDialogUtils.showAlertDialog(activity, errorMsg);
            }
        }
    }

    @Override
    public void applySuccess(int currentStatus) {
        dismissLoadingDialog();
        getTipMsg(currentStatus);
        if(currentStatus==0||currentStatus==1){
            EventBus.getDefault().post(new EventBusEntity("APPROVAL_GO_NEXT", null));
        }
        ApprovalEventBusEntity entity=new ApprovalEventBusEntity(id,currentStatus);
        EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_OPERATE",entity));
        showLoadingDialog();
        mBonusApplyPresenter.getData(id,applyReqType,applyType);
    }

    @Override
    public void applyFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(activity, errorMsg);
    }

    @Override
    public void downloadExcelFileFinish() {
        // Posts to the UI thread so the dialog and file opening run there whatever thread
        // delivered the callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                if(fileName!=null){
                    // Opens fileName plus .xlsx from the image folder under external storage;
                    // nothing opens if no download started here.
                    OpenFileUtils.open(new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), fileName+".xlsx"), mContext);
                }
            }
        });
    }

    @Override
    public void downloadExcelFileProgress(long current, long total) {
    }

    @Override
    public void downloadExcelFailure(final String errorMsg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                AlertDialogUtils.showAlertDialog(activity, errorMsg);
            }
        });
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_monthsalaryapply;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        if (eventBusEntity.getTypeStr().equals("DOWNLOAD_EXCEL_FILE_NOTIFY")) {
            // Returns early when not visible, so fragments off screen ignore the broadcast.
            if (!isVisibleToUser()) {
                return;
            }
            final BonusApplyEventEntity bonusApplyEventEntity=(BonusApplyEventEntity) eventBusEntity.getObject();
            if(bonusApplyEventEntity!=null) {
                PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).doOnProhibited(new PermissionProhibitedListener() {
                    @Override
                    public void onProhibited(String permission) {
                    }
                }).showRationaleBeforeRequest("需要调用权限下载文件").perform((AppCompatActivity) mContext, new RequestPermissionCallback() {
                    @Override
                    public void onGranted() {
                        showLoadingDialog();
                        // fileName concatenates id, salary group and year without separators, for
                        // example id 12, group 3 and year 20 give 12320.
                        String id1=BonusApplyFragment.this.id+"";
                        String salaryGroup=bonusApplyEventEntity.salaryGroupId+"";
                        String year=bonusApplyEventEntity.year+"";
                        fileName=id1+salaryGroup+year;
                        mBonusApplyPresenter.downloadExcelFile(BonusApplyFragment.this.id, bonusApplyEventEntity.salaryGroupId,bonusApplyEventEntity.year);
                    }

                    @Override
                    public void onDenied() {

                    }
                });
            }
        }
        else if ("DOWNLOAD_FILE_FROM_URL".equals(eventBusEntity.getTypeStr())) {
            if (!isVisibleToUser()) {
                return;
            }
            // Asks for write permission when missing, then starts the download without waiting for
            // the answer.
            if (!PermissionManager.checkPermissionsGranted(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                PermissionManager.requestWritePermission(getActivity());
            }
            final AnnualBonusCheckEntity annualBonusCheckEntity = (AnnualBonusCheckEntity) eventBusEntity.getObject();
            showLoadingDialog();
            // Saves the attachment under its attachName into the Download folder and opens it on
            // success.
            FileDownLoadService.INSTANCE.download(annualBonusCheckEntity.attachName, annualBonusCheckEntity.attachUrl, "Download", new FileDownLoadService.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    dismissLoadingDialog();

                    OpenFileUtils.open(file, mContext);
                }

                @Override
                public void onDownloading(int progress) {
                }

                @Override
                public void onDownloadFailed() {
                    dismissLoadingDialog();
                    // The toast is posted to the UI thread, while the loading dialog is dismissed
                    // on the callback's thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastAlert.showShort("下载失败");
                        }
                    });
                    Log.e(TAG, "onDownloadFailed url = " + annualBonusCheckEntity.attachUrl);
                }
            });
        }
        else if("APPLYING_PUSH_MSG_ACTION".equals(eventBusEntity.getTypeStr())){
            //收到推送时关闭已打开的对话框
            if(tDialog!=null){
                // Dismiss can fail if the dialog's window is already gone; the exception is
                // printed and ignored.
                try {
                    tDialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    protected BonusApplyPresenter initPresenter() {
        // Kept in a field as well as returned, so the click handlers can call the presenter
        // directly.
        mBonusApplyPresenter = new BonusApplyPresenter(activity);
        return mBonusApplyPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        mBonusApplyViewHolder = new BonusApplyViewHolder(rootView);
        return mBonusApplyViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder=headTitleBuilder;
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory=true;
    }

}
