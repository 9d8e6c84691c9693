/*
 * Runs the runtime-permission flow for an activity through a lazily created singleton.
 * chekPermissions drops the permissions already granted, then either reports success at once or
 * asks the system. The activity must forward its onRequestPermissionsResult here. The callback
 * lives in one shared field, so a newer check replaces the listener of a pending one. On denial,
 * showSystemSetting decides whether a dialog leading to the app's settings page appears or refusal
 * is reported directly.
 */
package com.melnono.oa.ui.home.work.checkin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：运行时权限申请。全部已授予时直接回调passPermissons，否则向系统申请，
 * 结果在Activity的onRequestPermissionsResult里转交给本类
 */
public class PermissionsUtils {

    /**
     * Results with any other request code are ignored, so the activity can forward every result
     * here.
     */
    private static final int PERMISSION_REQUEST_CODE = 10086;
    /**
     * 被拒绝后是否弹窗引导去系统设置里打开权限
     */
    public static boolean showSystemSetting = true;

    private static PermissionsUtils permissionsUtils;
    private IPermissionsResult permissionsResult;

    private PermissionsUtils() {
    }

    /**
     * The instance is created on first use, with no locking.
     */
    public static PermissionsUtils getInstance() {
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    /**
     * With an empty array nothing is collected, so passPermissons fires immediately.
     */
    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        this.permissionsResult = permissionsResult;
        List<String> needPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(permission);
            }
        }
        if (needPermissions.isEmpty()) {
            permissionsResult.passPermissons();
        } else {
            // Only the missing permissions are requested. The answer arrives later through the
            // activity's onRequestPermissionsResult.
            ActivityCompat.requestPermissions(context, needPermissions.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        boolean hasDenied = false;
        // One denied entry is enough to treat the whole request as denied.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                hasDenied = true;
                break;
            }
        }
        if (!hasDenied) {
            permissionsResult.passPermissons();
        } else if (showSystemSetting) {
            showSystemPermissionsSettingDialog(context);
        } else {
            permissionsResult.forbitPermissons();
        }
    }

    /**
     * 引导去系统设置打开权限，取消则按拒绝处理
     */
    private void showSystemPermissionsSettingDialog(final Activity context) {
        // The listener is captured now so the cancel button reports to the one active when the
        // dialog opened, even if a later check replaces the field.
        final IPermissionsResult result = permissionsResult;
        new AlertDialog.Builder(context)
                .setMessage("已禁用权限，请手动授予")
                .setCancelable(false)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This button only opens the settings page and fires no callback, so the
                        // caller hears nothing until it checks again.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.forbitPermissons();
                    }
                })
                .show();
    }

    /**
     * Outcome callbacks: passPermissons when every requested permission is granted,
     * forbitPermissons on refusal.
     */
    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
