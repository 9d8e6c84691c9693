/*
 * A bottom action-sheet dialog with two action views and two views that only close it; subclasses
 * decide what each action does through btnPickByMail and btnPickByTvTd. onCreate inflates the
 * layout, routes every view's clicks to this dialog's onClick, then sets the animation and
 * position. Each action runs its callback first and then cancels the dialog.
 */
package com.melnono.oa.ui.home.executiveAgenda.excelPreview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;

public abstract class DialogShare extends Dialog implements View.OnClickListener {

    private TextView mTvWeChat, mTvQQ, cancelTv;
    /**
     * Kept only to reach its window manager for the screen height when positioning the dialog.
     */
    private Activity activity;
    private RelativeLayout rl;


    public DialogShare(Activity activity) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.export_share);

        mTvWeChat = (TextView) findViewById(R.id.mTvWeChat);

        mTvQQ = (TextView) findViewById(R.id.mTvQQ);
        rl = (RelativeLayout) findViewById(R.id.rl);

        cancelTv = (TextView) findViewById(R.id.cancel_tv);

        cancelTv.setOnClickListener(this);
        mTvWeChat.setOnClickListener(this);
        mTvQQ.setOnClickListener(this);
        rl.setOnClickListener(this);

        // Set while the dialog is being created, so the opening uses this animation.
        this.getWindow().getAttributes().windowAnimations = R.style.ActionSheetDialogAnimation;
        setViewLocation();
    }

    /**
     * 设置dialog位置
     */
    private void setViewLocation() {
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.x = 0;// 设置对话框的位置
        // y takes the full screen height, e.g. 1920 on a screen 1920 pixels high, while x is 0 and
        // the width spans the screen.
        layoutParams.y = screenHeight;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置对话框的宽度;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(layoutParams);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Callbacks run before cancel(); clicks on rl or cancel_tv only cancel, and any other id
        // is ignored.
        if (id == R.id.mTvWeChat) {
            btnPickByMail();


            cancel();
        } else if (id == R.id.mTvQQ) {
            btnPickByTvTd();
            cancel();
        } else if (id == R.id.rl || id == R.id.cancel_tv) {
            cancel();
        }
    }


    public abstract void btnPickByMail();

    public abstract void btnPickByTvTd();
}
