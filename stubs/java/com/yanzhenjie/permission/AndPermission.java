// Stand-in for AndPermission 1.1.2 (com.yanzhenjie.permission): a small working replacement, members the app calls only.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * AndPermission.with(activity).requestCode(..).permission(..).rationale(..).callback(..).start()
 * asks Android for the permissions not yet granted (after the rationale, when the user turned
 * them down before) and reports onSucceed or onFailed with the request code.
 */
public class AndPermission {

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    /** A dialog explaining that the permissions are needed: go on or cancel. */
    public static RationaleDialog rationaleDialog(Context context, Rationale rationale) {
        return new RationaleDialog(context, rationale);
    }

    public static class RationaleDialog {

        private final AlertDialog.Builder builder;

        private final Rationale rationale;

        RationaleDialog(Context context, final Rationale rationale) {
            this.rationale = rationale;
            builder = new AlertDialog.Builder(context)
                    .setTitle("权限申请")
                    .setMessage("需要这些权限才能继续，是否授权？")
                    .setCancelable(false)
                    .setPositiveButton("继续", (d, w) -> rationale.resume())
                    .setNegativeButton("取消", (d, w) -> rationale.cancel());
        }

        /** Replaces the cancel button: the request is cancelled, then the listener runs. */
        public RationaleDialog setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, (d, w) -> {
                rationale.cancel();
                if (listener != null) {
                    listener.onClick(d, w);
                }
            });
            return this;
        }

        public void show() {
            builder.show();
        }
    }

    public static class Request {

        private final Activity activity;
        private int requestCode;
        private String[] permissions = new String[0];
        private RationaleListener rationaleListener;
        private PermissionListener listener;

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request rationale(RationaleListener listener) {
            this.rationaleListener = listener;
            return this;
        }

        public Request callback(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
            final List<String> denied = new ArrayList<>();
            boolean explain = false;
            for (String p : permissions) {
                if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(p);
                    explain |= activity.shouldShowRequestPermissionRationale(p);
                }
            }
            if (denied.isEmpty()) {
                if (listener != null) listener.onSucceed(requestCode, Arrays.asList(permissions));
                return;
            }
            if (explain && rationaleListener != null) {
                rationaleListener.showRequestPermissionRationale(requestCode, new Rationale() {
                    @Override
                    public void cancel() {
                        if (listener != null) listener.onFailed(requestCode, denied);
                    }

                    @Override
                    public void resume() {
                        ask(denied);
                    }
                });
            } else {
                ask(denied);
            }
        }

        @SuppressWarnings("deprecation")
        private void ask(List<String> denied) {
            // A headless fragment added to the activity receives the system's answer here.
            // AndPermission itself asks through its own transparent activity instead.
            FragmentManager manager = activity.getFragmentManager();
            AskFragment fragment = new AskFragment();
            fragment.request = this;
            manager.beginTransaction().add(fragment, "AndPermission" + requestCode).commitAllowingStateLoss();
            manager.executePendingTransactions();
            fragment.requestPermissions(denied.toArray(new String[0]), requestCode & 0xff);
        }

        void onResult(String[] asked, int[] results) {
            List<String> granted = new ArrayList<>(Arrays.asList(permissions));
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(asked[i]);
                    granted.remove(asked[i]);
                }
            }
            if (listener == null) return;
            if (denied.isEmpty()) listener.onSucceed(requestCode, granted);
            else listener.onFailed(requestCode, denied);
        }
    }

    /** A fragment without a view that receives the permission dialog's answer. */
    @SuppressWarnings("deprecation")
    public static class AskFragment extends android.app.Fragment {

        Request request;

        @Override
        public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
            if (request != null) request.onResult(permissions, grantResults);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
