/*
 * Shows a full-width dialog that the user cannot cancel, offering to rebind clock-in. Tapping the
 * bind row dismisses the dialog and requests camera permission through PermissionManager. Only
 * once the permission is granted does it open ReBindingActivity. A prohibited or denied permission
 * shows the same toast instead. The close icon only dismisses. The constructor's Context supplies
 * the screen width, acts as the activity for the permission request and starts the new screen, so
 * it must be an AppCompatActivity.
 */
package com.melnono.oa.ui.utils;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.melnono.oa.R;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.home.work.checkin.mobileClock.verification.ReBindingActivity;

/**
 * 打卡时提示需要重新绑定打卡提示
 */
public class ExceptionClockInDialog extends Dialog {

    /**
     * Used for the window width and for both click actions; the bind click casts it to
     * AppCompatActivity, so any other Context type throws ClassCastException there.
     */
    private Context context;
    private LinearLayout bindLl;
    private ImageView closeIv;

    public ExceptionClockInDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 获取window 宽
     *
     * @param context
     * @return
     */
    private int getMetricsWidth(Context context) {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        // The result comes from the resources' display metrics, so the method returns the screen
        // width in pixels.
        mDisplayMetrics = context.getResources().getDisplayMetrics();
        return mDisplayMetrics.widthPixels;
    }

    //设置外部点击是否起作用
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abnormal_clock_in_dialog);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Stretches the dialog window across the whole screen width.
        lp.width = getMetricsWidth(context);
        //消失动画
        getWindow().setWindowAnimations(R.style.WindowStyle);
        getWindow().setAttributes(lp);
        // Together with the next line, neither the back key nor an outside tap closes the dialog,
        // so within this class only the bind row and the close icon dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Must run after setContentView, because the view lookups need the inflated layout.
        initView();
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {
        bindLl = findViewById(R.id.bind_ll);
        closeIv = findViewById(R.id.close_iv);

        bindLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the permission flow starts, so it is gone
                // whatever the permission outcome is.
                dismiss();
                // The prohibited listener and onDenied show the same toast, so the user sees one
                // message whether the permission is refused now or blocked permanently.
                PermissionManager.performWithPermission(Manifest.permission.CAMERA)
                        .doOnProhibited(new PermissionProhibitedListener() {
                            @Override
                            public void onProhibited(@NonNull String permission) {
                                ToastAlert.showShort("权限被禁止，请前往设置打开相关权限！");
                            }
                        }).perform((AppCompatActivity) context, new RequestPermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Runs only after camera permission is granted.
                        context.startActivity(new Intent(context, ReBindingActivity.class));
                    }

                    @Override
                    public void onDenied() {
                        ToastAlert.showShort("权限被禁止，请前往设置打开相关权限！");
                    }
                });
            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
