/*
 * Shows a popup centred over the activity's content area as soon as it is constructed, with the
 * current address and a question about whether to switch location. The caller supplies the confirm
 * and cancel click handlers, so what happens on either button is decided outside this class. While
 * the popup is open the activity window is dimmed to 0.6 opacity, and myDismiss closes the popup
 * and restores full opacity. Plain dismiss() is the inherited PopupWindow method and does not undo
 * the dimming.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf.pop;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnono.oa.R;

/**
 * 定位信息
 */
public class LocationPopw extends PopupWindow {
    private View mMenuView;
    private Activity context;

    public LocationPopw(final Activity context, String address, View.OnClickListener sureLisener, View.OnClickListener cancelLisener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout's own root size attributes are not applied;
        // the window size set below decides the popup's size.
        mMenuView = inflater.inflate(R.layout.popw_location_layout, null);
        TextView tv_canael = (TextView) mMenuView.findViewById(R.id.tv_canael);
        TextView tv_sure = (TextView) mMenuView.findViewById(R.id.tv_sure);
        TextView tv_text = (TextView) mMenuView.findViewById(R.id.tv_text);
        // The address is inserted as given, so a null address appears in the message as the text
        // "null".
        tv_text.setText("您当前的定位是" + address + ",是否切换位置？");
        tv_sure.setOnClickListener(sureLisener);
        tv_canael.setOnClickListener(cancelLisener);

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体不获取焦点
        this.setFocusable(false);
        //设置点击外面不可dismiss
        this.setOutsideTouchable(false);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());

        //设置背景透明
        backgroundAlpha(context, 0.6f);

        // The popup is shown from inside the constructor, so creating the object is enough to
        // display it; it is anchored to the activity's content view and centred with no offset.
        View view = context.getWindow().getDecorView();
        View view1 = view.findViewById(android.R.id.content);
        this.showAtLocation(view1, Gravity.CENTER, 0, 0);


    }

    //关闭
    public void myDismiss() {
        // The popup is closed first, then the activity window's opacity is set back to 1.
        this.dismiss();
        backgroundAlpha(context, 1f);
    }

    //设置背景透明度
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // This changes the opacity of the whole activity window, not of the popup. The value only
        // takes effect once the attributes are written back with setAttributes.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);

    }
}
