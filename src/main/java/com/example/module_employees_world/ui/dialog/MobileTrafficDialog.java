package com.example.module_employees_world.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.example.module_employees_world.R;

/**
 * 移动网络下播放视频前的流量提醒：继续播放或取消。
 */
public class MobileTrafficDialog {
    private AlertDialog alertDialog;
    private onClickListener onClickListener;

    public MobileTrafficDialog(Context context) {
        alertDialog = new AlertDialog.Builder(context).create();
        initDialog();
    }

    public void show() {
        alertDialog.show();
    }

    private void initDialog() {
        // 先 show 才有可设置内容的窗口
        show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_mobile_traffic);
        window.setBackgroundDrawable(new ColorDrawable(0));
        TextView mTvContinue = window.findViewById(R.id.mTvContinue);
        TextView mTvCancel = window.findViewById(R.id.mTvCancel);
        mTvContinue.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick_Continue();
            }
            dismiss();
        });
        mTvCancel.setOnClickListener(v -> dismiss());
    }

    public void setOnClickListenter(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void onClick_Continue();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }
}
