/*
 * Starts an app-update download once permission to write external storage is granted, choosing
 * what to do from the current network state. On mobile data it asks the user to confirm through
 * showNetStatusDialog. On WiFi it starts DownLoadService directly. With no network it shows an
 * alert instead. The download intent carries the entity's URL under "apkurl", its version name
 * under "version" and the whole entity under "value". DialogManager.INSTANCE's showing flag is set
 * to true when the confirmation dialog opens and back to false on the cancel and no-network paths.
 */
package com.melnono.oa.manage.utils.downloadapk.manager;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnono.oa.R;
import com.melnono.oa.common.activitylifecyclecallback.ActivityInstance;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.manage.entity.entity.CheckVersionEntity;
import com.melnono.oa.manage.utils.checkversion.DialogManager;
import com.melnono.oa.manage.utils.downloadapk.DownLoadService;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;

/**
 * 自动更新管理器
 *
 */
public class UpdateManager {

    /**
     * The activity must be non-null because every branch uses it. The entity may be null: then no
     * download starts, but the activity is still finished on the mobile-data confirm and WiFi
     * paths. The branch logic runs inside the permission callback, so it happens after the
     * permission request resolves, not during this call.
     */
    public static void showDialog(final AppCompatActivity appCompatActivity, final CheckVersionEntity checkVersionEntity) {
        PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnProhibited(new PermissionProhibitedListener() {
                    @Override
                    public void onProhibited(String permission) {

                    }
                })//当用户勾选“永远拒绝申请该权限”后的回调
                .perform(appCompatActivity, new RequestPermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Three outcomes are handled: G_STATUS (mobile data), WIFI_STATUS, and any
                        // other status, which is treated as no network.
                        NetStatus netStatus = NetStatus.getNetStatus();
                        if(netStatus == NetStatus.G_STATUS){ //移动网络环境给出提示
                            showNetStatusDialog("当前非WiFi环境，继续使用会产生流量费用，是否继续下载？", appCompatActivity, new ShowNetStatusDialogListener() {
                                @Override
                                public void pressCommit() {//点击确定
                                    // The activity is taken out of ActivityInstance's tracking
                                    // before it is finished, both here and on the cancel path.
                                    ActivityInstance.getInstance().removeActivity(appCompatActivity);
                                    // The Object overload of putExtra needs the entity to be
                                    // Parcelable or Serializable, so that the service can rebuild
                                    // it from the "value" extra.
                                    if(null != checkVersionEntity){
                                        Intent intent = new Intent(appCompatActivity, DownLoadService.class);
                                        String s = checkVersionEntity.lastVersionUrl;
                                        intent.putExtra("apkurl",s);
                                        intent.putExtra("version", checkVersionEntity.versionName);
                                        intent.putExtra("value", checkVersionEntity);
                                        appCompatActivity.startService(intent);
                                    }
                                    // Runs even when the entity is null, so confirming always
                                    // closes the activity.
                                    appCompatActivity.finish();
                                }

                                @Override
                                public void pressCancel() {//点击取消
                                    ActivityInstance.getInstance().removeActivity(appCompatActivity);
                                    appCompatActivity.finish();
                                    // Cancelling leaves no update in progress, so the
                                    // dialog-showing flag is cleared here; the confirm path above
                                    // leaves it set.
                                    DialogManager.INSTANCE.setDialogShowing(false);
                                }
                            });
                        }else if(netStatus == NetStatus.WIFI_STATUS){//无线环境直接进行更新
                            // Any exception from starting the service or finishing is only
                            // printed; the activity may then stay open.
                            try{
                                Intent intent = new Intent(appCompatActivity, DownLoadService.class);
                                if(null != checkVersionEntity){
                                    String s = checkVersionEntity.lastVersionUrl;
                                    intent.putExtra("apkurl",s);
                                    intent.putExtra("version", checkVersionEntity.versionName);
                                    intent.putExtra("value", checkVersionEntity);
                                    appCompatActivity.startService(intent);
                                }
                                ActivityInstance.getInstance().removeActivity(appCompatActivity);
                                appCompatActivity.finish();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else{//无网络环境给出提示
                            // The activity is untracked right away but stays open until the user
                            // presses the alert's confirm button.
                            ActivityInstance.getInstance().removeActivity(appCompatActivity);
                            AlertDialogUtils.showAlertDialog(appCompatActivity, "网络不给力", new AlertDialogUtils.AlerDialogListener() {
                                @Override
                                public void pressCommit() {
                                    if(appCompatActivity != null){
                                        try{
                                            appCompatActivity.finish();
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                    DialogManager.INSTANCE.setDialogShowing(false);
                                }

                                @Override
                                public void pressCancel() {
                                    // Cancel only clears the flag and leaves the activity open,
                                    // unlike confirm.
                                    DialogManager.INSTANCE.setDialogShowing(false);
                                }
                            });
                        }
                    }

                    @Override
                    public void onDenied() {
                    }
                });
    }

    /**
     * Callbacks for the two buttons of showNetStatusDialog. Each one is invoked after the dialog
     * has already been dismissed.
     */
    public static interface ShowNetStatusDialogListener{
        public void pressCommit();
        public void pressCancel();
    }
    /**
     * Shows a centred, non-dismissable-by-Back dialog sized to 64% of screen width and 24% of
     * screen height, with tips as its title. The dialog-showing flag is set only if building and
     * showing succeed; any exception is printed and leaves the flag unchanged.
     */
    public static void showNetStatusDialog(final String tips, final AppCompatActivity appCompatActivity, final ShowNetStatusDialogListener showNetStatusDialogListener){
        try{
            new TDialog.Builder(appCompatActivity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.alert_dialog_dialog)
                    .setScreenWidthAspect(appCompatActivity, 0.64f)
                    .setScreenHeightAspect(appCompatActivity, 0.24f)
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.6f)
                    .setCancelableOutside(false)
                    .setForbidBackkey(true)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        // Outside taps and Back cannot close the dialog, so it closes only through
                        // the two buttons, each of which calls its listener method.
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder bindViewHolder) {
                            TextView tv_title  = bindViewHolder.getView(R.id.tv_title);
                            // A null tips keeps whatever title text the layout defines.
                            if(null != tips){
                                tv_title.setText(tips);
                            }
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog
                                tDialog) {
                            // Only tv_cancel and tv_commit were registered for clicks, so no other
                            // ids arrive here; a null listener just closes the dialog.
                            switch (view.getId()) {
                                case R.id.tv_cancel:
                                    tDialog.dismiss();
                                    if(null != showNetStatusDialogListener){
                                        showNetStatusDialogListener.pressCancel();
                                    }
                                    break;
                                case R.id.tv_commit:
                                    tDialog.dismiss();
                                    if(null != showNetStatusDialogListener){
                                        showNetStatusDialogListener.pressCommit();
                                    }
                                    break;
                            }
                        }
                    })
                    .create()
                    .show();
            DialogManager.INSTANCE.setDialogShowing(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
