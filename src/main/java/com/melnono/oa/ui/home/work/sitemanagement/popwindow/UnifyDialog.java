/*
 * Wraps an AlertDialog in a reusable message box that can show either normal content or an error
 * image with error text, and either one button or a pair. The constructor shows the dialog right
 * away and binds every view. Callers then choose the mode with setOneOrTwoButton and setErr, fill
 * in the texts and attach listeners. Several text views are public, so callers can also change
 * them directly.
 */
package com.melnono.oa.ui.home.work.sitemanagement.popwindow;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;

public class UnifyDialog {
    private AlertDialog alertDialog;

    public TextView tv_content;
    private RelativeLayout rl_bg;
    public TextView tv_left;
    public TextView tv_right;
    public TextView tv_one;
    private LinearLayout ll_two_button;
    private LinearLayout ll_one_button;
    private ImageView im_err;
    public TextView tv_content_err;

    public UnifyDialog(Context context) {
        try {
            // Setup errors are printed and swallowed rather than thrown to the caller.
            alertDialog = new AlertDialog.Builder(context).create();
            initDlg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        alertDialog.show();
    }

    private void initDlg() {
        // The dialog is shown before setContentView so that its own content already exists; this
        // layout then replaces that content instead of being overwritten by it later.
        show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_unify);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        rl_bg = (RelativeLayout) window.findViewById(R.id.rl_bg);
        tv_content = (TextView) window.findViewById(R.id.tv_content);
        tv_left = (TextView) window.findViewById(R.id.tv_left);
        tv_right = (TextView) window.findViewById(R.id.tv_right);
        tv_one = (TextView) window.findViewById(R.id.tv_one);
        ll_two_button = (LinearLayout) window.findViewById(R.id.ll_two_button);
        ll_one_button = (LinearLayout) window.findViewById(R.id.ll_one_button);
        im_err = (ImageView) window.findViewById(R.id.im_err);
        tv_content_err = (TextView) window.findViewById(R.id.tv_content_err);

    }

    public void setContent(String mcontent) {
        tv_content.setText(mcontent);
    }

    /**
     * 两个按钮的文字
     */
    public void setTwoButtonName(String ln, String rn) {
        tv_left.setText(ln);
        tv_right.setText(rn);
    }

    /**
     * 一个按钮的文字
     */
    public void setOneButtonName(String name) {
        tv_one.setText(name);
    }

    /**
     * 两个按钮的点击事件
     */
    public void setTwoButtonOnClickListener(View.OnClickListener okOnClickListener) {
        // One listener serves both buttons, so it must tell them apart by the clicked view, for
        // example by comparing it with tv_left or tv_right.
        tv_left.setOnClickListener(okOnClickListener);
        tv_right.setOnClickListener(okOnClickListener);
    }

    /**
     * 一个按钮的点击事件
     */
    public void setOneButtonOnClickListener(View.OnClickListener okOnClickListener) {
        tv_one.setOnClickListener(okOnClickListener);
    }

    /**
     * 显示两个按钮的还是一个按钮的  true :一个按钮  false：两个按钮
     */
    public void setOneOrTwoButton(boolean is) {
        // Exactly one button row is visible afterwards: true shows the single-button row and hides
        // the pair, and false does the reverse.
        if (is) {
            ll_two_button.setVisibility(View.GONE);
            ll_one_button.setVisibility(View.VISIBLE);
        } else {
            ll_two_button.setVisibility(View.VISIBLE);
            ll_one_button.setVisibility(View.GONE);
        }
    }

    public void setErr(boolean is) {
        // Swaps the content area. In error mode tv_content is hidden, so text set with setContent
        // does not appear; error text belongs in the public tv_content_err instead.
        if (is) {
            im_err.setVisibility(View.VISIBLE);
            tv_content_err.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
        } else {
            im_err.setVisibility(View.GONE);
            tv_content_err.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否可通过返回键取消
     */
    public void setCancelable(boolean b) {
        alertDialog.setCancelable(b);
    }

    public void dismiss() {
        // Any exception thrown while dismissing is printed and not passed on.
        try {
            alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
