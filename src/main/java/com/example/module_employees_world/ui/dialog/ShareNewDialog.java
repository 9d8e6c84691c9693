/*
 * A bottom share sheet built on AlertDialog: the constructor creates the dialog, then initDialog
 * shows it, installs the layout, stretches it to full width and binds the buttons. The two share
 * buttons call the matching listener method and then dismiss, while the cancel button and a tap on
 * the outer layout only dismiss.
 */
package com.example.module_employees_world.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module_employees_world.R;

public class ShareNewDialog {
    private AlertDialog alertDialog;

    private onClickListener onClickListener;

    private TextView mTvWeChat;
    private TextView mTvQQ;
    private TextView mTvCancel;

    public ShareNewDialog(Activity mActivity) {
        try {
            // A failure while building or showing the dialog is only printed, so the constructor
            // never throws.
            alertDialog = new AlertDialog.Builder(mActivity).create();
            initDialog(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        alertDialog.show();
    }

    private void initDialog(Activity mActivity) {
        // Shown before setContentView so the dialog's own setup runs first and the custom layout
        // replaces it.
        show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_n_share_new);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//背景透明
        // Zero decor padding, a MATCH_PARENT width and a minimum width equal to the display width
        // together make the sheet span the full screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);//设置对话框占满屏幕
        //设置横向全屏
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        window.setAttributes(lp);
        //根据需要设置最小宽度
        window.getDecorView().setMinimumWidth(mActivity.getResources().getDisplayMetrics().widthPixels);

        mTvWeChat = window.findViewById(R.id.mTvWeChat);
        mTvQQ = window.findViewById(R.id.mTvQQ);
        mTvCancel = window.findViewById(R.id.mTvCancel);
        RelativeLayout allRl = window.findViewById(R.id.all_rl);

        // The outer layout acts as the backdrop, so tapping it closes the sheet.
        allRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The listener is only set through setOnClickListenter and has to be set before either
        // share button is tapped.
        mTvWeChat.setOnClickListener(v -> {
            onClickListener.WEIXIN();
            dismiss();
        });
        mTvQQ.setOnClickListener(v -> {
            onClickListener.WEIXIN_CIRCLE();
            dismiss();
        });
        mTvCancel.setOnClickListener(v -> dismiss());
    }


    public void setOnClickListenter(onClickListener onClickListenter) {
        this.onClickListener = onClickListenter;
    }

    public void dismiss() {
        // Dismiss errors are printed instead of thrown, so every click handler can end with this
        // call.
        try {
            alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface onClickListener {
        void WEIXIN();

        void WEIXIN_CIRCLE();
    }
}
