/*
 * Four-item drop-down menu shown under an anchor view, with the items mapped one to one onto
 * click1 through click4 of the listener. Each item dismisses first and calls its callback only
 * when a listener exists. showPopupWindow toggles: when hidden it dims the activity window to 0.7
 * alpha and shows the menu flush with the anchor's left edge, and when visible it closes the menu.
 * The overridden dismiss restores alpha 1 before calling the base dismissal, so every close path
 * clears the dim.
 */
package com.melnono.oa.ui.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;

public class LogMyMsgPopupview extends PopupWindow {

    private View conentView;
    /**
     * Supplies the window whose alpha is changed.
     */
    private Activity context;

    /**
     * Optional; when it is null, the items act only as close buttons.
     */
    private IMChatListPopupviewPopupviewListener reimbursementPopupviewListener;
    /**
     * click1 to click4 are bound to click_1_ll to click_4_ll in the inflated layout.
     */
    public interface IMChatListPopupviewPopupviewListener{
        void click1();

        void click2();

        void click3();

        void click4();
    }

    public LogMyMsgPopupview(final Activity context, IMChatListPopupviewPopupviewListener imChatListPopupviewPopupviewListener) {
        this.context = context;
        this.reimbursementPopupviewListener=imChatListPopupviewPopupviewListener;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.log_my_msg_popupview, null);

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽/高
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);

        // Dismissing first restores the activity's alpha before the callback runs.
        conentView.findViewById(R.id.click_1_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (reimbursementPopupviewListener != null) {
                    reimbursementPopupviewListener.click1();
                }
            }
        });
        conentView.findViewById(R.id.click_2_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (reimbursementPopupviewListener != null) {
                    reimbursementPopupviewListener.click2();
                }
            }
        });
        conentView.findViewById(R.id.click_3_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (reimbursementPopupviewListener != null) {
                    reimbursementPopupviewListener.click3();
                }
            }
        });
        conentView.findViewById(R.id.click_4_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (reimbursementPopupviewListener != null) {
                    reimbursementPopupviewListener.click4();
                }
            }
        });


    }

    /**
     * Exceptions from reading or writing the window attributes are printed and swallowed, so the
     * base dismiss runs in every case.
     */
    @Override
    public void dismiss(){
        try {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 1f; //0.0-1.0
            context.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    /**
     * A call while showing closes the menu instead, so the same anchor button opens and closes it.
     */
    public void showPopupWindow(final View view){
        if (!this.isShowing()) {
            try {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 0.7f; //0.0-1.0
                context.getWindow().setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An x offset of 0 keeps the left edges aligned, and the y offset of dip2px(context,
            // 10.5f) leaves a small gap below the anchor.
            showAsDropDown(view, 0, DensityUtil.dip2px(context, 10.5f));
        } else {
            this.dismiss();
        }
    }

}
