/*
 * Confirmation popup that shows itself from its constructor, centred over the Activity's content
 * view, and fades the window behind it. Cancel closes it through myDismiss. The confirm listener
 * belongs to the caller, so it must call myDismiss itself or the page stays faded.
 */
package com.wb.baselib.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wb.baselib.R;

/**
 * 确认弹窗：构造即在页面中间显示提示语与“取消/确定”，并调暗页面；点确定执行 sureListener（由它调用 myDismiss）。
 */
public class NCommontPopw extends PopupWindow {
    private final Activity activity;

    public NCommontPopw(Activity activity, String content, View.OnClickListener sureListener) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popw_commont_layout, null);
        ((TextView) view.findViewById(R.id.tv_text)).setText(content);
        view.findViewById(R.id.tv_sure).setOnClickListener(sureListener);
        view.findViewById(R.id.tv_canael).setOnClickListener(v -> myDismiss());
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        // With both focus and outside touch off, a tap outside does not dismiss it. Only the
        // buttons close it.
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0));
        backgroundAlpha(0.6f);
        // The content view under android.R.id.content is the anchor, and Gravity.CENTER with zero
        // offsets places the popup in the middle of the window.
        showAtLocation((View) activity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
    }

    /** 关闭并恢复页面亮度 */
    public void myDismiss() {
        dismiss();
        backgroundAlpha(1f);
    }

    private void backgroundAlpha(float alpha) {
        // Changes the alpha of the whole Activity window: 0.6 fades the page while the popup is
        // shown, and myDismiss restores it to 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
