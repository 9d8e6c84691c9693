/*
 * Inflates a full-width bottom panel with a talk icon and a close button, and sends their clicks
 * to the caller's two listeners. ivTalkIcon is public so the caller can swap its image, and it
 * starts as the released image. myDismiss clears the activity, so a later show does nothing.
 */
package com.melnono.oa.ui.home.work.monitor.live;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.melnono.oa.R;

/**
 * 对讲弹窗：底部弹出，按对讲图标切换说/听，关闭按钮结束对讲
 */
public class TalkIntoPopw extends PopupWindow {
    public ImageView ivTalkIcon;
    private Activity context;

    public TalkIntoPopw(Activity context, View.OnClickListener closeListener, View.OnClickListener talkListener) {
        super(context);
        this.context = context;
        View menuView = LayoutInflater.from(context).inflate(R.layout.popw_talk_into, null);
        ivTalkIcon = menuView.findViewById(R.id.iv_talk_icon);
        ivTalkIcon.setImageResource(R.drawable.btn_talk_touch_up);
        ivTalkIcon.setOnClickListener(talkListener);
        menuView.findViewById(R.id.tv_talk_close).setOnClickListener(closeListener);
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 对讲中不让点外面关闭，只能点关闭按钮
        setFocusable(false);
        setOutsideTouchable(false);
        // The background colour 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void show() {
        if (context == null) {
            return;
        }
        // Shown over the activity's content view, pinned to the bottom edge with no offset.
        View contentView = context.getWindow().getDecorView().findViewById(android.R.id.content);
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    public void myDismiss() {
        context = null;
        dismiss();
    }
}
