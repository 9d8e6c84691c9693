/*
 * Shows a centered confirm popup over the given activity, and constructing it is what shows it:
 * the constructor inflates the layout, sets the message, wires both buttons, dims the activity
 * window and displays the popup. The cancel button closes it through myDismiss, which also sets
 * the window alpha back to 1. The confirm button only runs the caller's listener, so that listener
 * must call myDismiss to close the popup and undo the dimming.
 */
package com.example.module_employees_world.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.module_employees_world.R;

public class CommontPopw extends PopupWindow {

    private View mMenuView;
    private Activity context;

    public CommontPopw(final Activity context, String content, final View.OnClickListener sureLisener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popw_commont_layout, null);
        TextView tvCancel = mMenuView.findViewById(R.id.tv_canael);
        TextView tvSure = mMenuView.findViewById(R.id.tv_sure);
        TextView tvShowText = mMenuView.findViewById(R.id.tv_text);
        tvShowText.setText(content);

        // 设置按下确定按钮的点击事件
        tvSure.setOnClickListener(sureLisener);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDismiss();
            }
        });

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new BitmapDrawable());

        //设置手机背景透明
        backgroundAlpha(context, 0.6f);

        this.setContentView(mMenuView);
        // Anchored to the activity's content view with CENTER gravity and zero offsets, so the
        // popup sits in the middle of the window.
        this.showAtLocation(context.getWindow().getDecorView().<View>findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
    }


    public void myDismiss() {
        dismiss();
        backgroundAlpha(context, 1f);
    }


    /**
     * Changes the alpha of the activity's own window, not the popup's, and turns on dim-behind.
     * The constructor passes 0.6 to fade the page while the popup is open, and myDismiss passes 1
     * to restore it.
     */
    public void backgroundAlpha(Activity sh, float bgAlpha) {
        WindowManager.LayoutParams lp = sh.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        sh.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        sh.getWindow().setAttributes(lp);
    }
}
