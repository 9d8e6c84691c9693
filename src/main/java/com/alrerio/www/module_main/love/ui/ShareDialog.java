/*
 * Shows a full-width bottom share sheet with two share options and a cancel option, built on an
 * AlertDialog. The constructor creates the dialog and at once shows it and fills its window, so an
 * instance is visible as soon as it is built. Tapping the first option calls WEIXIN and the view
 * with id mTvQQ calls WEIXIN_CIRCLE on the listener given to setOnClickListenter, each followed by
 * dismiss. That listener must be set before a share option is tapped, since the click handlers
 * call it without a null check.
 */
package com.alrerio.www.module_main.love.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrerio.www.module_main.R;

public class ShareDialog {
    private AlertDialog alertDialog;
    private TextView mTvWeChat;
    private TextView mTvQQ;
    private TextView mTvCancel;
    private onClickListener onClickListener;

    /**
     * Failures while building are printed, not thrown, so the caller always gets an instance.
     */
    public ShareDialog(Activity mActivity) {

        try {
            this.alertDialog = new AlertDialog.Builder(mActivity).create();

            initDialog(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        alertDialog.show();
    }

    private void initDialog(final Activity mActivity) {

        // The dialog is shown before its window is touched so the window is set up; the custom
        // layout then replaces the default AlertDialog content.
        show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_n_share);
        // ColorDrawable(0) is fully transparent, and zero decor padding together with MATCH_PARENT
        // width lets the layout reach both screen edges.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.horizontalMargin = 0;
        window.setAttributes(layoutParams);// 设置生效
        // 重点此处 可以根据自己的需求设置 最小宽度
        window.getDecorView().setMinimumWidth(mActivity.getResources().getDisplayMetrics().widthPixels);
        mTvWeChat = window.findViewById(R.id.mTvWeChat);
        mTvQQ = window.findViewById(R.id.mTvQQ);

        mTvCancel = window.findViewById(R.id.mTvCancel);


        mTvWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.WEIXIN();
                dismiss();

            }
        });
        mTvQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.WEIXIN_CIRCLE();
                dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setOnClickListenter(onClickListener onClickListenter) {
        this.onClickListener = onClickListenter;
    }

    /**
     * Exceptions from dismissing, for example when the window is already gone, are printed and
     * swallowed.
     */
    public void dismiss() {
        try {
            alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public interface onClickListener{
         void  WEIXIN();
         void  WEIXIN_CIRCLE();

    }
}
