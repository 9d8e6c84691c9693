/*
 * Presents a full-width share popup with a share entry and a cancel button, which callers show
 * through getPopupWindow. Either button closes the window and then calls CallBack.cancle, so the
 * caller gets the same notification whichever one was pressed.
 */
package com.melnono.oa.ui.home.work.sitemanagement.popwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnono.oa.R;

/**
 * 分享弹出框
 */
public class SharePop implements View.OnClickListener {

    private View contentView;
    private PopupWindow popupWindow;

    private TextView tv_cancel;
    private LinearLayout ll_share_wx;

    private CallBack callBack;

    public SharePop(Context context, CallBack callBack) {
        this.callBack = callBack;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_share, null, false);
        initView();
        // Built after initView, so the listeners are already attached; the wrap_content height
        // lets the layout decide how tall the popup is.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置动画
        popupWindow.setAnimationStyle(R.style.talk_popw_anim);
        //设置空背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        //点击外面的控件不会使PopupWindow dismiss
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
    }

    private void initView() {
        ll_share_wx = (LinearLayout) contentView.findViewById(R.id.ll_share_wx);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        ll_share_wx.setOnClickListener(this);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            // The window is dismissed before the callback, so it is already closed when the caller
            // reacts.
            popupWindow.dismiss();
            callBack.cancle();
        } else if (v.getId() == R.id.ll_share_wx) {
            popupWindow.dismiss();
            callBack.cancle();
        }


    }

    public interface CallBack {
        void cancle();
    }
}
