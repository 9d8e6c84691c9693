/*
 * Shows a full-screen popup whose content is placed either just below an anchor view or pinned to
 * the bottom of the screen. The constructor sizes the window to the display and records the status
 * bar height. show and showAtBottom then pad the caller-supplied layouts before displaying at the
 * top-left. Tapping the parent layout outside the content dismisses the popup.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melnono.oa.R;

public class BasePopWindow extends PopupWindow {
    public Activity context;
    int mWidth;
    int mHeight;
    int statusBarHeight;
    public View llParentLayout;
    public LinearLayout llDetailLayout;

    public BasePopWindow(Activity context) {
        super(context);
        this.context = context;
        setWindowWH();
        setAnimationStyle(R.style.BasePopAnimation);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets PopupWindow handle outside touches and the back key for
        // dismissal.
        setBackgroundDrawable(new BitmapDrawable());
    }

    public void show(View view) {
        if (llParentLayout != null) {
            // Top padding is the anchor's bottom edge below the status bar: with the anchor at
            // screen y 300, height 120 and a 60 pixel status bar, content starts 360 pixels down.
            llParentLayout.setPadding(0,getLocationHeight(view) + view.getHeight() - statusBarHeight, 0, 0);
            llParentLayout.setOnClickListener(v -> dismiss());
        }

        // The window already covers the whole display, so it is always placed at the top-left and
        // the padding alone positions the content.
        showAtLocation(view, Gravity.TOP, 0, 0);


    }

    public void showAtBottom(View view) {
        if (llParentLayout != null) {
            llParentLayout.setPadding(0,0,0,0);
            llParentLayout.setOnClickListener(v -> dismiss());
        }

        if (llDetailLayout != null) {
            // Content sits at the bottom, raised by the status bar height.
            llDetailLayout.setPadding(0, 0, 0, statusBarHeight);
            llDetailLayout.setGravity(Gravity.BOTTOM);
            llDetailLayout.requestLayout();
        }
        showAtLocation(view, Gravity.TOP, 0, 0);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void setWindowWH() {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1.0f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(params);
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        //frame.top is the statusBar height
        statusBarHeight = frame.top;
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        setWidth(mWidth);
         setHeight(mHeight);
    }

    public int getLocationHeight(View view) {
        int viewArr[] = new int[4];
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        viewArr[0] = location[0];
        viewArr[1] = location[1];
        return viewArr[1];
    }
}
