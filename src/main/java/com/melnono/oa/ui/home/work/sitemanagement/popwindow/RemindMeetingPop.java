/*
 * Offers a bottom popup of five meeting-reminder lead times plus a cancel button. The constructor
 * inflates the layout, makes this object the click listener of every option, and wraps the layout
 * in a full-width PopupWindow that callers obtain through getPopupWindow and show themselves.
 * Tapping an option reports a code from 1 to 5 through CallBack.selectType, and cancel reports
 * cancle; either way the window is dismissed afterwards. labelOf turns the same codes back into
 * display text.
 */
package com.melnono.oa.ui.home.work.sitemanagement.popwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnono.oa.R;

public class RemindMeetingPop implements View.OnClickListener {

    private View contentView;
    private PopupWindow popupWindow;

    private TextView tv_early_ten;//提前10分钟
    private TextView tv_early_halfhour;//提前半小时
    private TextView tv_early_hour;//提前一小时
    private TextView tv_early_twohour;//提前两小时
    private TextView tv_early_oneday;//提前一天
    private TextView tv_cancel;

    private CallBack callBack;

    public RemindMeetingPop(Context context, CallBack callBack) {
        this.callBack = callBack;
        // Inflated without a parent, so the root's own layout params are dropped and the
        // PopupWindow's width and height decide the size.
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_remind_meeting, null, false);
        // Needs contentView to exist already; it binds the six text views and makes this object
        // their click listener.
        initView();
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
        tv_early_ten = (TextView) contentView.findViewById(R.id.tv_early_ten);
        tv_early_ten.setOnClickListener(this);
        tv_early_halfhour = (TextView) contentView.findViewById(R.id.tv_early_halfhour);
        tv_early_halfhour.setOnClickListener(this);
        tv_early_hour = (TextView) contentView.findViewById(R.id.tv_early_hour);
        tv_early_hour.setOnClickListener(this);
        tv_early_twohour = (TextView) contentView.findViewById(R.id.tv_early_twohour);
        tv_early_twohour.setOnClickListener(this);
        tv_early_oneday = (TextView) contentView.findViewById(R.id.tv_early_oneday);
        tv_early_oneday.setOnClickListener(this);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Codes rise with the lead time, from 1 for ten minutes up to 5 for one day, and match
        // labelOf. For example, tapping the one-hour option sends 3, and labelOf(3) returns the
        // one-hour label.
        switch (v.getId()) {
            case R.id.tv_early_ten://1
                callBack.selectType(1);
                break;
            case R.id.tv_early_halfhour://2
                callBack.selectType(2);
                break;
            case R.id.tv_early_hour://3
                callBack.selectType(3);
                break;
            case R.id.tv_early_twohour://4
                callBack.selectType(4);
                break;
            case R.id.tv_early_oneday://5
                callBack.selectType(5);
                break;
            case R.id.tv_cancel:
                callBack.cancle();
                break;
        }
        // Runs after every handled click, so the window closes only once the callback has
        // returned, whichever option was chosen.
        popupWindow.dismiss();
    }

    /**
     * The label shown for a remind type from 1 to 5, or null for any other value.
     */
    public static String labelOf(int type) {
        switch (type) {
            case 1:
                return "提前10分钟";
            case 2:
                return "提前半小时";
            case 3:
                return "提前1小时";
            case 4:
                return "提前2小时";
            case 5:
                return "提前1天";
            default:
                // Any code outside 1 to 5, including 0 or a negative value, gives null, so a
                // caller that displays the result has to handle that case.
                return null;
        }
    }

    /**
     * Implemented by the caller: selectType only ever receives 1 to 5, and cancle comes only from
     * the cancel button.
     */
    public interface CallBack {
        void selectType(int type);

        void cancle();
    }
}
