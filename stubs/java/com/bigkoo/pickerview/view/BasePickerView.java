// Stand-in for Android-PickerView (com.bigkoo.pickerview): a small working replacement, members the app calls only.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * What both pickers share: a panel (title bar with cancel / title / submit, then a row of wheels,
 * or the app's own layout) shown in a dialog (isDialog) or at the bottom of the activity over a
 * dimmed backdrop. Submit reports the wheels (returnData) and closes.
 */
public abstract class BasePickerView {

    protected final PickerOptions options;
    protected final Context context;
    /** The panel: in dialog mode it sits in the dialog's FrameLayout. */
    private final ViewGroup contentContainer;
    private FrameLayout backdrop;
    private Dialog dialog;
    private TextView titleView;
    private boolean showing;
    protected View clickView;

    protected BasePickerView(PickerOptions options, int wheelCount) {
        this.options = options;
        this.context = options.context;
        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        List<WheelView> wheels = new ArrayList<>();
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            collectWheels(custom, wheels);
            if (wheels.isEmpty() && custom instanceof ViewGroup) {
                ((ViewGroup) custom).addView(wheelRow(wheelCount, wheels));
            }
            if (options.customListener != null) options.customListener.customLayout(custom);
        } else {
            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.addView(titleBar());
            panel.addView(wheelRow(wheelCount, wheels));
            contentContainer.addView(panel);
        }
        for (WheelView wheel : wheels) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        initWheels(wheels);
        if (options.isDialog) {
            FrameLayout dialogRoot = new FrameLayout(context);
            int margin = dp(30);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            params.leftMargin = params.rightMargin = margin;
            dialogRoot.addView(contentContainer, params);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogRoot);
            dialog.setCancelable(options.outSideCancelable);
            dialog.setCanceledOnTouchOutside(options.outSideCancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            backdrop = new FrameLayout(context);
            backdrop.setBackgroundColor(0x60000000);
            backdrop.setOnClickListener(v -> {
                if (options.outSideCancelable) dismiss();
            });
            backdrop.addView(contentContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** The wheels, in order, are handed over once the panel is built. */
    protected abstract void initWheels(List<WheelView> wheels);

    /** Reports the wheels' current values to the select listener. */
    public abstract void returnData();

    private static void collectWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectWheels(group.getChildAt(i), out);
        }
    }

    private View wheelRow(int count, List<WheelView> out) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < count; i++) {
            WheelView wheel = new WheelView(context);
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            out.add(wheel);
        }
        return row;
    }

    private View titleBar() {
        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(0xfff5f5f5);
        int pad = dp(16);
        TextView cancel = barText("取消", options.cancelColor);
        cancel.setPadding(pad, 0, pad, 0);
        cancel.setOnClickListener(v -> dismiss());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(cancel, lp);
        titleView = barText(options.titleText, 0xff000000);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleView, lp);
        TextView submit = barText("确定", options.submitColor);
        submit.setPadding(pad, 0, pad, 0);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(submit, lp);
        bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        return bar;
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setText(text);
        return view;
    }

    protected int dp(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitleText(String text) {
        if (titleView != null) titleView.setText(text);
    }

    // ------------------------------------------------------------------ showing

    public void show() {
        if (isShowing()) return;
        if (dialog != null) {
            dialog.show();
        } else if (context instanceof Activity) {
            ViewGroup decor = ((Activity) context).findViewById(android.R.id.content);
            decor.addView(backdrop, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            showing = true;
        }
    }

    /** Shows it for that view, which the select listener then gets back. */
    public void show(View v) {
        this.clickView = v;
        show();
    }

    public void dismiss() {
        // This stub removes the panel at once and has no animation on show or dismiss. The
        // library's BasePickerView, when not in dialog mode, slides the panel out with an
        // animation before removing it.
        if (dialog != null) {
            dialog.dismiss();
        } else if (backdrop != null && backdrop.getParent() != null) {
            ((ViewGroup) backdrop.getParent()).removeView(backdrop);
        }
        showing = false;
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : showing;
    }

    /** The dialog in dialog mode, else null. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The panel; in dialog mode its parent is a FrameLayout filling the dialog. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
