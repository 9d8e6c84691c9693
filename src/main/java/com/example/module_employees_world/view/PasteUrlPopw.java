/*
 * Shows a centered popup over the activity with a close button and a confirm button, both handled
 * by listeners the caller supplies. The constructor dims the activity window and displays the
 * popup immediately. Neither button closes the popup by itself, so the listeners should call
 * myDismiss, which dismisses it and sets the window alpha back to 1.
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

public class PasteUrlPopw extends PopupWindow {

    private Activity context;
    private View mMenuView;

    public PasteUrlPopw(Activity context, View.OnClickListener sureListener, View.OnClickListener cancelListener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.paste_url_layout, null);
        View rootView = mMenuView.findViewById(R.id.root_view);
        TextView tvClose = mMenuView.findViewById(R.id.tv_close);
        TextView tvSure = mMenuView.findViewById(R.id.tv_sure);
        tvClose.setOnClickListener(cancelListener);
        tvSure.setOnClickListener(sureListener);
        // 拦截弹窗内容区域的点击
        rootView.setOnClickListener(v -> {

        });

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new BitmapDrawable());

        //设置手机背景透明
        backgroundAlpha(context, 0.6f);

        this.setContentView(mMenuView);
        // Centered in the activity's content view with no offset.
        this.showAtLocation(context.getWindow().getDecorView().<View>findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
    }


    public void myDismiss() {
        dismiss();
        backgroundAlpha(context, 1f);
    }


    /**
     * Adjusts the alpha of the activity's window rather than the popup's and sets dim-behind. It
     * is called with 0.6 while the popup is open and with 1 from myDismiss.
     */
    public void backgroundAlpha(Activity sh, float bgAlpha) {
        WindowManager.LayoutParams lp = sh.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        sh.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        sh.getWindow().setAttributes(lp);
    }
}
