/*
 * Shows a dialog asking the user to enable a permission in system settings. Confirm opens this
 * app's details page there, and cancel is reported back. The single lazily created instance keeps
 * no state of its own.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限被关闭时的提示：引导用户去系统设置里打开
 */
public class PermissionUtils {

    private static PermissionUtils instance;

    private PermissionUtils() {
    }

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized PermissionUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionUtils();
        }
        return instance;
    }

    /**
     * 提示框：确定打开本应用的系统设置页，取消则告知调用方
     */
    public void showPermissionRequiredDialog(final Activity activity, String message, final IOnSettingResultListener listener) {
        ActionDialog dialog = new ActionDialog(activity)
                .tvContent(message)
                .tvConfirm("去设置")
                .tvCancel("取消")
                .setiOnActionListener(new IOnActionListener() {
                    @Override
                    public void cancel(Dialog dialog) {
                        // listener may be null, in which case each callback is skipped.
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }

                    @Override
                    public void confirm(Dialog dialog) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI targets this app's own details page in system settings.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                        // onConfirm fires right after the settings screen is started, not when the
                        // user comes back from it.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }

                    @Override
                    public void otherChoose(Dialog dialog) {
                    }
                });
        // Not cancelable, so back or an outside touch can't dismiss it and the user has to pick
        // one of the buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
}
