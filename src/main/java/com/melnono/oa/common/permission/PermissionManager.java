package com.melnono.oa.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运行时权限申请：
 * PermissionManager.performWithPermission(...).doOnProhibited(...).perform(activity, callback)。
 * Activity 需把 onRequestPermissionsResult / onActivityResult 转给 handleCallback 等方法（BaseActivity 已做）。
 */
public class PermissionManager {

    private static final int REQUEST_CODE_SYS_ALERT = 0x2001;
    private static final int REQUEST_CODE_WRITE_SETTINGS = 0x2002;
    private static final int REQUEST_CODE_WRITE = 0x2003;
    private static final Map<Integer, PermissionManager> PENDING = new HashMap<>();
    private static int nextRequestCode = 0x1000;

    private final String[] permissions;
    private String rationale;
    private PermissionProhibitedListener prohibitedListener;
    private RequestPermissionCallback callback;

    private PermissionManager(String[] permissions) {
        this.permissions = permissions;
    }

    public static PermissionManager performWithPermission(String... permissions) {
        return new PermissionManager(permissions);
    }

    /**
     * 用户曾拒绝过时，申请前先说明用途
     */
    public PermissionManager showRationaleBeforeRequest(String rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionManager doOnProhibited(PermissionProhibitedListener listener) {
        this.prohibitedListener = listener;
        return this;
    }

    public void perform(final Activity activity, RequestPermissionCallback callback) {
        this.callback = callback;
        final List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
                if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(activity)) {
                    openSettings(activity, Settings.ACTION_MANAGE_OVERLAY_PERMISSION, REQUEST_CODE_SYS_ALERT);
                    return;
                }
            } else if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
                if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(activity)) {
                    openSettings(activity, Settings.ACTION_MANAGE_WRITE_SETTINGS, REQUEST_CODE_WRITE_SETTINGS);
                    return;
                }
            } else if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted();
            return;
        }
        boolean explain = false;
        for (String permission : denied) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (rationale != null && explain) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request(activity, denied);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionManager.this.callback.onDenied();
                        }
                    })
                    .show();
        } else {
            request(activity, denied);
        }
    }

    private void request(Activity activity, List<String> denied) {
        int requestCode = nextRequestCode++;
        if (nextRequestCode > 0x1FFF) {
            nextRequestCode = 0x1000;
        }
        PENDING.put(requestCode, this);
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
    }

    private void openSettings(Activity activity, String action, int requestCode) {
        PENDING.put(requestCode, this);
        Intent intent = new Intent(action, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 权限是否都已授予
     */
    public static boolean checkPermissionsGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请存储写入权限，不等待结果
     */
    public static void requestWritePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE);
    }

    /**
     * 由 Activity.onRequestPermissionsResult 调用
     */
    public static void handleCallback(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager manager = PENDING.remove(requestCode);
        if (manager == null) {
            return;
        }
        String prohibited = null;
        boolean allGranted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                //拒绝且不再弹出系统申请框
                if (prohibited == null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    prohibited = permissions[i];
                }
            }
        }
        if (allGranted) {
            manager.callback.onGranted();
        } else if (prohibited != null && manager.prohibitedListener != null) {
            manager.prohibitedListener.onProhibited(prohibited);
        } else {
            manager.callback.onDenied();
        }
    }

    /**
     * 由 Activity.onActivityResult 调用：悬浮窗权限设置页返回
     */
    public static void onSysAlertPermissionResult(Activity activity, int requestCode) {
        if (requestCode != REQUEST_CODE_SYS_ALERT) {
            return;
        }
        PermissionManager manager = PENDING.remove(requestCode);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(activity)) {
            manager.perform(activity, manager.callback);
        } else {
            manager.callback.onDenied();
        }
    }

    /**
     * 由 Activity.onActivityResult 调用：修改系统设置权限设置页返回
     */
    public static void onWriteSysSettingsPermissionResult(Activity activity, int requestCode) {
        if (requestCode != REQUEST_CODE_WRITE_SETTINGS) {
            return;
        }
        PermissionManager manager = PENDING.remove(requestCode);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(activity)) {
            manager.perform(activity, manager.callback);
        } else {
            manager.callback.onDenied();
        }
    }
}
