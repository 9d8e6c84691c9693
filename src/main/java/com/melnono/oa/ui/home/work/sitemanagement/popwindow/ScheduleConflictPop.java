/*
 * Shows a schedule-conflict notice as a full-width dialog pinned to the bottom of the screen,
 * closed by its acknowledge button or by a tap outside. The constructor installs the layout.
 * onCreate runs when the dialog is first shown; it looks up the detail text views and sizes the
 * window.
 */
package com.melnono.oa.ui.home.work.sitemanagement.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnono.oa.R;

/**
 * 日程冲突提示框
 */
public class ScheduleConflictPop extends Dialog implements View.OnClickListener {

    private Context mContext;
    private PopupWindow pop;
    private TranslateAnimation animation;

    private TextView tv_meeting_type;
    private TextView tv_meeting_time;
    private TextView tv_meeting_contacts;
    private TextView tv_meeting_contactsphone;
    private TextView tv_know;

    public ScheduleConflictPop(Context context) {
        super(context, R.style.quick_option_dialog);
        mContext = context;
        View view = getLayoutInflater().inflate(R.layout.pop_conflict_schedule, null);
        // The no-title feature must be requested before setContentView, because Android refuses
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These fields stay null until the dialog has been shown once, because onCreate is what
        // binds them.
        tv_meeting_type = (TextView) findViewById(R.id.tv_meeting_type);
        tv_meeting_time = (TextView) findViewById(R.id.tv_meeting_time);
        tv_meeting_contacts = (TextView) findViewById(R.id.tv_meeting_contacts);
        tv_meeting_contactsphone = (TextView) findViewById(R.id.tv_meeting_contactsphone);
        tv_know = (TextView) findViewById(R.id.tv_know);
        tv_know.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // 显示在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        // 宽度铺满屏幕
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Sets the width to the full display width, so together with bottom gravity the dialog is
        // as wide as the screen.
        p.width = display.getWidth();
        window.setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the acknowledge button has this listener, and it closes the dialog without
            // notifying anyone.
            case R.id.tv_know:
                dismiss();
                break;
            default:
                break;
        }
    }
}
