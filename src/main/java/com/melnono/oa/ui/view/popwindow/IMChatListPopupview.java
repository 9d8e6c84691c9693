/*
 * Drop-down menu of four chat actions anchored under a view. Each item first dismisses the popup
 * and then, if a listener was given, calls the matching listener method. showPopupWindow acts as a
 * toggle: when hidden it dims the activity window to 0.7 alpha and shows the menu, and when shown
 * it dismisses it. The overridden dismiss restores alpha 1 before the base dismissal, so outside
 * touches and the back key, which also go through dismiss, undo the dim too.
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

public class IMChatListPopupview extends PopupWindow {

    private View conentView;
    /**
     * Needed for its window: the alpha changes apply to the activity, not to the popup.
     */
    private Activity context;

    /**
     * May be null; every click checks before calling it.
     */
    private IMChatListPopupviewPopupviewListener reimbursementPopupviewListener;
    public interface IMChatListPopupviewPopupviewListener{
        void onclickStartPrivateChat();

        void onclickStartGroupChat();

        void onclickAddFriend();

        void onclickRest();
    }

    /**
     * Uses PopupWindow's no-argument constructor, so the content view and size are set here
     * explicitly.
     */
    public IMChatListPopupview(final Activity context, IMChatListPopupviewPopupviewListener imChatListPopupviewPopupviewListener) {
        this.context = context;
        this.reimbursementPopupviewListener=imChatListPopupviewPopupviewListener;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.reimbursement_create_popupview, null);

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽/高
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // With focusable set and a transparent non-null background set below, taps outside and the
        // back key close the popup while only the layout's own drawing is visible.
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);


        // Dismiss runs first, so the window is opaque again before the listener opens anything.
        conentView.findViewById(R.id.im_start_private_chat_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (reimbursementPopupviewListener != null) {
                    reimbursementPopupviewListener.onclickStartPrivateChat();
                }
            }
        });
        conentView.findViewById(R.id.im_start_group_chat_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (reimbursementPopupviewListener != null) {
                    reimbursementPopupviewListener.onclickStartGroupChat();
                }
            }
        });
        conentView.findViewById(R.id.im_add_friend_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (reimbursementPopupviewListener != null) {
                    reimbursementPopupviewListener.onclickAddFriend();
                }
            }
        });
        conentView.findViewById(R.id.im_rest_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (reimbursementPopupviewListener != null) {
                    reimbursementPopupviewListener.onclickRest();
                }
            }
        });


    }

    /**
     * Any exception from the window is printed and swallowed, so the popup is still dismissed.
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
     * A second call while showing closes the menu, so one anchor button both opens and closes it.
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
            // For example, if dip2px(context, 100) returns 200 and dip2px(context, 9) returns 18,
            // the popup's left edge sits 200px left of the anchor's left edge and 18px below its
            // bottom.
            showAsDropDown(view,  -DensityUtil.dip2px(context, 100), DensityUtil.dip2px(context, 9));
        } else {
            this.dismiss();
        }
    }

}
