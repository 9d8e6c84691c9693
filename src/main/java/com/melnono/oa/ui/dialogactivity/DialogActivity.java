/*
 * Transparent activity that hosts the app-update dialogs, choosing one from the integer "sign"
 * extra together with an "origin" extra and a serialized CheckVersionEntity. onCreate and
 * onNewIntent copy the extras into fields and, after a short delay, call initControl. That method
 * either runs handleStatus at once or, when origin is 1, first subscribes to download-progress
 * events that rewrite sign and runs handleStatus one second later. handleStatus shows the
 * forced-update, normal-update, downloading, download-success or download-failure dialog. Exits go
 * through closeActivity, which also resets the shared DialogManager showing flag that
 * showMyAlertDialog checks and sets.
 */
package com.melnono.oa.ui.dialogactivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.activitylifecyclecallback.ActivityInstance;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.CheckVersionEntity;
import com.melnono.oa.manage.utils.checkversion.DialogManager;
import com.melnono.oa.manage.utils.downloadapk.manager.UpdateManager;
import com.melnono.oa.manage.utils.downloadapk.manager.update.BGADownloadProgressEvent;
import com.melnono.oa.manage.utils.downloadapk.manager.update.BGAUpgradeUtil;
import com.melnono.oa.manage.utils.downloadapk.manager.update.StorageUtil;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.CheckNormalVersionUtils;
import com.melnono.oa.ui.utils.ShowDownloadingDialog;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class DialogActivity extends BaseActivity<IDialogActivityContract.IDialogActivityView, DialogActivityPresenter> implements IDialogActivityContract.IDialogActivityView{

    /**
     * Codes carried in the "sign" extra; handleStatus acts on FORCUS_SIGN, COMMON_SIGN and the
     * three DOWNLOAD_ codes, while SETTING_SIGN, the default, matches no branch and shows nothing.
     */
    public static final int FORCUS_SIGN = 1901;//必须更新
    public static final int COMMON_SIGN = 1902;//一般更新
    public static final int SETTING_SIGN = 1903;//点击设置图标
    public static final int DOWNLOAD_SUCCESS = 1904;//下载成功
    public static final int DOWNLOAD_FAILURE = 1905;//下载失败
    public static final int DOWNLOAD_PROGRESS = 1906;//下载进度

    /**
     * Current dialog code; it is read from the intent, rewritten by the progress subscription when
     * origin is 1, and read again later by compliteDownload and handleEventBus.
     */
    private int sign = SETTING_SIGN;
    /**
     * Only the value 1 changes behaviour: it delays handleStatus and tracks download progress
     * first.
     */
    private int origin = 0;

    /**
     * Version details from the "value" extra; a null value makes four of the five handled branches
     * close the activity at once, and onBackPressed treats null as a non-enforced update.
     */
    private CheckVersionEntity checkVersionEntity = null;


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_dialog;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the window is created; the
        // window background is then made transparent so only the dialog is drawn over the previous
        // screen.
        setTheme(R.style.NoTranslucent);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setStatusLayout(Color.parseColor("#00000000"));

        // Missing extras fall back to SETTING_SIGN, origin 0 and a null entity.
        sign = getIntent().getIntExtra("sign",  SETTING_SIGN);
        origin = getIntent().getIntExtra("origin", 0);
        checkVersionEntity = (CheckVersionEntity) getIntent().getSerializableExtra("value");
        // initControl runs 10 ms later on this thread's looper instead of directly inside
        // onCreate.
        new Handler().postDelayed(new Runnable() {

            @Override

            public void run() {
                initControl();

            }

        }, 10);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A relaunch without a "sign" extra leaves the current state and dialogs untouched;
        // otherwise the new extras replace all three fields and the same delayed initControl runs
        // again.
        if(intent != null && intent.hasExtra("sign")){

        sign = intent.getIntExtra("sign",  SETTING_SIGN);
            origin = intent.getIntExtra("origin", 0);
            checkVersionEntity = (CheckVersionEntity) intent.getSerializableExtra("value");
            new Handler().postDelayed(new Runnable() {

                @Override

                public void run() {
                    initControl();

                }

            }, 10);
        }



    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initControl(){
        // When origin is 1, handleStatus waits one second while the subscription below updates
        // sign, so the branch taken depends on the latest progress event seen by then; otherwise
        // it runs immediately with the sign from the intent.
        if(origin == 1){
            new Handler().postDelayed(new Runnable() {

                @Override

                public void run() {
                    handleStatus();

                }

            }, 1000);
            // Each progress event sets sign to DOWNLOAD_SUCCESS once progress equals total and to
            // DOWNLOAD_PROGRESS before that; for example 400 of 1000 gives DOWNLOAD_PROGRESS and
            // 1000 of 1000 gives DOWNLOAD_SUCCESS. Events arriving after handleStatus has run keep
            // changing sign.
            BGAUpgradeUtil.getDownloadProgressEventObservable().subscribe(new Action1<BGADownloadProgressEvent>() {
                @Override
                public void call(BGADownloadProgressEvent downloadProgressEvent) {
                    long progress = downloadProgressEvent.getProgress();
                    long total = downloadProgressEvent.getTotal();
                    long percent = progress*100/total;
                    if( progress == total){
                        sign = DOWNLOAD_SUCCESS;

                    }else{
                        sign = DOWNLOAD_PROGRESS;
                    }
                }
            });
        }else{
            handleStatus();
        }



    }

    private void handleStatus(){
        // The APP_UPDATE_CLOSE_PROGRESSING event is posted on every call, before the sign checks,
        // even when no branch matches.
        EventBus.getDefault().post(new EventBusEntity("APP_UPDATE_CLOSE_PROGRESSING", null));
        // Forced update: shows the single-button alert from showMyAlertDialog, or closes when
        // there is no version data.
        if(sign == FORCUS_SIGN) {
            if(checkVersionEntity == null){
                closeActivity();
                return;
            }

            showMyAlertDialog(checkVersionEntity);
            return;
        }

        // Normal update: the shared CheckNormalVersionUtils dialog. Confirm either opens the
        // vendor app store and closes this activity, on devices whose brand matches the two listed
        // strings, or hands off to UpdateManager and leaves the activity open.
        if(sign == COMMON_SIGN) {
            if(checkVersionEntity == null){
                closeActivity();
                return;
            }
            CheckNormalVersionUtils.showDialog(DialogActivity.this, checkVersionEntity, new CheckNormalVersionUtils.CheckNorMalVersionListener() {
                @Override
                public void clickCommit() {
                    String brand = android.os.Build.BRAND;
                    if(TextUtils.equals(brand.toLowerCase(), "huawei") ||  TextUtils.equals(brand.toLowerCase(), "honor")){
                        launchAppDetail(DialogActivity.this,"com.melnono.oa","com.huawei.appmarket");
                        closeActivity();
                    }else{
                        UpdateManager.showDialog(DialogActivity.this,checkVersionEntity);
                    }
                }

                @Override
                public void clickCancel() {
                    closeActivity();

                }

                @Override
                public void compliteDownload() {
                }
            });
            return;
        }

        // Download finished: the shared static downloading dialog is dismissed if it is still
        // attached, with any error ignored, before the success dialog is shown.
        if(sign == DOWNLOAD_SUCCESS) {

            try {
                if(ShowDownloadingDialog.tDialog != null &&ShowDownloadingDialog.tDialog.isAdded()){
                    ShowDownloadingDialog.tDialog.dismiss();
                }
            }catch (Exception e){

            }

            showDownloadSuccess(checkVersionEntity);

            return;
        }


        // Download failed: the same dismissal runs, but the failure dialog is shown inside the
        // same try, so an exception from either step ends the branch quietly.
        if(sign == DOWNLOAD_FAILURE) {

            try {
                if(ShowDownloadingDialog.tDialog != null &&ShowDownloadingDialog.tDialog.isAdded()){
                    ShowDownloadingDialog.tDialog.dismiss();
                }
                showDownloadFailure(checkVersionEntity);
            }catch (Exception e){

            }

            return;
        }

        // Downloading: the version name is recorded in shared-preferences storage under
        // LAST_UPGRADE_VERSION_NAME, then the progress dialog is shown.
        if(sign == DOWNLOAD_PROGRESS) {
            if(checkVersionEntity == null){
                closeActivity();
                return;
            }

            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("LAST_UPGRADE_VERSION_NAME", checkVersionEntity.versionName);
            ShowDownloadingDialog.showDialog(DialogActivity.this, checkVersionEntity, new CheckNormalVersionUtils.CheckNorMalVersionListener() {
                @Override
                public void clickCommit() {

                }

                @Override
                public void clickCancel() {
                    closeActivity();
                }

                @Override
                public void compliteDownload() {
                    // Closes only while sign is still DOWNLOAD_PROGRESS; if the progress
                    // subscription has already switched it to DOWNLOAD_SUCCESS, the activity stays
                    // open.
                    if (sign == DOWNLOAD_PROGRESS) {
                        closeActivity();
                    }
                }
            });
            return;
        }


    }

    public void launchAppDetail(Context context, String appPackageName, String marketPackageName) {
        try {
            if (TextUtils.isEmpty(appPackageName))
                return;
            //本地是否存在应用市场
            if(isAppExist(context,marketPackageName)){
                Uri uri = Uri.parse("market://details?id=" + appPackageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!TextUtils.isEmpty(marketPackageName))
                    intent.setPackage(marketPackageName);
                // FLAG_ACTIVITY_NEW_TASK starts the store in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }else{//跳转到蒲公英下载页
                Uri uri = null;
                if(!BaseConfig.INSTANCE.getIsProduceUrl()){ //测试
                    uri = Uri.parse("https://www.pgyer.com/yrf5");
                }else{ //生产
                    uri = Uri.parse("https://www.pgyer.com/htoa");
                }

                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 检查手机上是否安装了指定的软件
     * @param packageName 应用包名
     */
    public static boolean isAppExist(Context context, String packageName) {
        // Case-insensitive linear scan over every installed package; a null or empty name returns
        // false without querying the package manager.
        if (!TextUtils.isEmpty(packageName)) {
            List<PackageInfo> inPutList = context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < inPutList.size(); i++) {
                String name = inPutList.get(i).packageName;
                if (packageName.equalsIgnoreCase(name)) {
                    return true;
                }
            }
        }
        return false;

    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void handleEventBus(EventBusEntity entity) {
        // Reacts only to the no-network event and only in the downloading state; in that case it
        // shows a short toast and closes the activity.
        if(entity.getTypeStr().equals("NONET_CLOSE_DIALOGACTIVITY") && sign == DOWNLOAD_PROGRESS){
            ToastAlert.showShort("网络未连接");
            closeActivity();
        }
    }

    @Override
    protected DialogActivityPresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        return null;
    }

    /**
     * 显示更新弹框
     */
    private void showMyAlertDialog(final CheckVersionEntity checkVersionEntity){
        // A shared DialogManager flag prevents a second forced-update alert from stacking on the
        // first. It is set to true only after show() completes without an exception and is cleared
        // in closeActivity.
        if(DialogManager.INSTANCE.isDialogShowingDialog()){
            return;
        }

        try {
            new TDialog.Builder(getSupportFragmentManager()) //SupportFragmentManager
                    .setLayoutRes(R.layout.alert_new_dialog_dialog)//弹窗布局
                    .setScreenWidthAspect(this, 0.64f)//宽度比例
                    .setScreenHeightAspect(this, 0.24f)//高度比例
                    .setGravity(Gravity.CENTER)//居中
                    .setDimAmount(0.6f)//黑暗度
                    .setForbidBackkey(true)
                    .setCancelableOutside(false)//点击外部不消失
                    .setCancelable(true)//按back消失
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView textView = viewHolder.getView(R.id.tv_title);

                            // The title formats version_update_data_format with "3.9.0" as the
                            // first argument and the entity's version name as the second.
                            textView.setText(getResources().getString(R.string.version_update_data_format, "3.9.0", checkVersionEntity.versionName ));

                            TextView cancelView = viewHolder.getView(R.id.tv_cancel);
                            // The cancel button and its separator are hidden, leaving tv_commit as
                            // the only registered click target.
                            cancelView.setVisibility(View.GONE);
                            viewHolder.getView(R.id.seperate_line).setVisibility(View.GONE);
                            String brand = android.os.Build.BRAND;
                            // On devices whose lowercased brand equals one of the two listed
                            // strings, the confirm text is replaced, and the click path below
                            // opens that vendor's store instead of the in-app downloader.
                            if(TextUtils.equals(brand.toLowerCase(), "huawei") || TextUtils.equals(brand.toLowerCase(), "honor")){
                                TextView textCommit = viewHolder.getView(R.id.tv_commit);
                                textCommit.setText("图钉更新");
                            }
                        }
                    })
                    .addOnClickListener(R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.tv_commit: {
                                    // The alert is dismissed first; the store path then closes
                                    // this activity, while the other path hands off to
                                    // UpdateManager.showDialog and keeps the activity open.
                                    tDialog.dismiss();
                                    String brand = android.os.Build.BRAND;
                                    if(TextUtils.equals(brand.toLowerCase(), "huawei") ||  TextUtils.equals(brand.toLowerCase(), "honor")){
                                        launchAppDetail(DialogActivity.this,"com.melnono.oa","com.huawei.appmarket");
                                        closeActivity();
                                    }else{
                                        UpdateManager.showDialog(DialogActivity.this, checkVersionEntity);

                                    }

                                    break;

                                }
                            }
                        }
                    })
                    .create()
                    .show();
            DialogManager.INSTANCE.setDialogShowing(true);
        }catch (Exception e){

        }

    }

    /**
     * 显示下载完成弹框
     */
    private void showDownloadSuccess(final CheckVersionEntity checkVersionEntity){
        if(checkVersionEntity == null){
            closeActivity();
            return;
        }

        try {

            new TDialog.Builder(getSupportFragmentManager()) //SupportFragmentManager
                    .setLayoutRes(R.layout.alert_download_success_dialog)//弹窗布局
                    .setScreenWidthAspect(this, 0.64f)//宽度比例
                    .setScreenHeightAspect(this, 0.25f)//高度比例
                    .setGravity(Gravity.CENTER)//居中
                    .setDimAmount(0.6f)//黑暗度
                    .setCancelableOutside(false)//点击外部不消失
                    .setForbidBackkey(true)//是否允许使用全局手机back返回功能
                    .setCancelable(true)//按back消失
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            // For an enforced update the cancel button and separator are hidden,
                            // so install is the only choice offered.
                            if(checkVersionEntity.isEnforceUpdate){
                                TextView cancelView = viewHolder.getView(R.id.tv_cancel);
                                cancelView.setVisibility(View.GONE);
                                viewHolder.getView(R.id.seperate_line).setVisibility(View.GONE);
                            }
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.tv_cancel: {
                                    // Cancel clears DialogManager's download-success flag before
                                    // dismissing and closing.
                                    DialogManager.INSTANCE.setDownloadSuccess(false);

                                    tDialog.dismiss();
                                    closeActivity();
                                    break;

                                }
                                case R.id.tv_commit: {
                                    tDialog.dismiss();
                                    // The APK is looked up by version name; when no file is found,
                                    // only the dialog is dismissed and the activity stays open.
                                    File file = StorageUtil.getApkFile(checkVersionEntity.versionName);
                                    if (file != null) {
                                        DialogManager.INSTANCE.setDownloadSuccess(false);
                                        BGAUpgradeUtil.installApk(file, DialogActivity.this);
                                        closeActivity();
                                    }
                                }
                            }
                        }
                    })
                    .create()
                    .show();
        }catch (Exception e){

        }

    }

    /**
     * 显示下载失败弹框
     */
    private void showDownloadFailure(final CheckVersionEntity checkVersionEntity){
        try {
            new TDialog.Builder(getSupportFragmentManager()) //SupportFragmentManager
                    .setLayoutRes(R.layout.alert_download_failure_dialog)//弹窗布局
                    .setScreenWidthAspect(this, 0.75f)//宽度比例
                    .setScreenHeightAspect(this, 0.25f)//高度比例
                    .setGravity(Gravity.CENTER)//居中
                    .setForbidBackkey(true)
                    .setForbidBackkey(true)
                    .setDimAmount(0.6f)//黑暗度
                    .setCancelableOutside(false)//点击外部不消失
                    .setCancelable(true)//按back消失
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            // Both buttons dismiss the dialog, close the activity and clear the
                            // download-success flag; confirm also opens the fixed web download
                            // page.
                            switch (view.getId()) {
                                case R.id.tv_cancel: {
                                    tDialog.dismiss();
                                    closeActivity();
                                    DialogManager.INSTANCE.setDownloadSuccess(false);

                                    break;
                                }
                                case R.id.tv_commit: {
                                    tDialog.dismiss();
                                    closeActivity();
                                    DialogManager.INSTANCE.setDownloadSuccess(false);

                                    Uri uri = Uri.parse("https://www.pgyer.com/htoa");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                    break;

                                }
                            }
                        }
                    })
                    .create()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void closeActivity(){
        // The DialogManager showing flag is reset here so that a later forced-update alert can
        // appear. The activity is then removed from ActivityInstance and finishes with no
        // transition animation.
        DialogManager.INSTANCE.setDialogShowing(false);
        ActivityInstance.getInstance().removeActivity(this);
        finish();
        overridePendingTransition(0,0);
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity unless the version data marks the update as enforced, in which
        // case the press is ignored; a null entity counts as not enforced.
        if(checkVersionEntity == null || !checkVersionEntity.isEnforceUpdate){
            closeActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
