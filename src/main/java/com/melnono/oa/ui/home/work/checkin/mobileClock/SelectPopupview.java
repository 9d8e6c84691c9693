/*
 * A drop-down popup with two clickable rows that dims its host activity while it is open. The
 * constructor inflates the layout, sizes the popup to wrap its content, makes it focusable and
 * dismissible by an outside touch, and gives it a transparent background and an animation. Each
 * row dismisses the popup and then calls its method on IMChatListPopupviewPopupviewListener.
 * showPopupWindow works as a toggle: it dims the window and shows the popup below the anchor, or
 * dismisses the popup if it is already open. The dismiss override restores full window opacity
 * before closing.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;

public class SelectPopupview extends PopupWindow {

    private Activity context;
    private View conentView;
    public SelectPopupview(final Activity context, IMChatListPopupviewPopupviewListener imChatListPopupviewPopupviewListener) {
        this.context = context;
        // Stored before the click handlers are set. It may be null, and both handlers check for
        // that.
        reimbursementPopupviewListener = imChatListPopupviewPopupviewListener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's size comes from the setWidth and setHeight
        // calls below, not from the root's layout params.
        conentView = inflater.inflate(R.layout.punch_the_clock_popupview, null);
        // 设置SelectPicPopupWindow的View
        this.setContentView(conentView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        setOutsideTouchable(true);
        this.update();
        // A color value of 0 is fully transparent, so only the inflated layout's own drawing
        // shows.
        ColorDrawable dw = new ColorDrawable(0);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);
        conentView.findViewById(R.id.click_1_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss runs first, so the dimming is cleared before the listener acts, for
                // example by opening another screen.
                dismiss();
                if (reimbursementPopupviewListener!=null){
                    reimbursementPopupviewListener.onclickStartPrivateChat();
                }
            }
        });
        conentView.findViewById(R.id.click_2_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (reimbursementPopupviewListener!=null){
                    reimbursementPopupviewListener.onclickStartGroupChat();
                }
            }
        });

    }

    @Override
    public void dismiss() {
        try {
            // Restores the host window's alpha to 1.0. Any exception is printed and ignored, so
            // super.dismiss still runs.
            WindowManager.LayoutParams layoutParams = (context).getWindow().getAttributes();
            layoutParams.alpha = Float.valueOf(1.0f);
            (context).getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
            super.dismiss();

    }

    /**
     * Set only by the constructor.
     */
    private  IMChatListPopupviewPopupviewListener reimbursementPopupviewListener;
    public interface IMChatListPopupviewPopupviewListener {
        void onclickStartPrivateChat();
        void onclickStartGroupChat();
    }
    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Toggle: the first call dims the window and shows the popup, and a second call while it
        // is open dismisses it.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            try {
                WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
                // Dims the whole activity window to 70% opacity. The dismiss override undoes this.
                layoutParams.alpha = Float.valueOf(0.7f);
                context.getWindow().setAttributes(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Anchored below parent, moved 80dp left and 5dp down. The offsets are converted from
            // dp to pixels for the screen density.
            this.showAsDropDown(parent, -DensityUtil.dip2px(context, 80), DensityUtil.dip2px(context, 5));
        } else {
            this.dismiss();
        }
    }
}
