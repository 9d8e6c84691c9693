/*
 * Shows a small drop-down menu beside an anchor view with two rows, one that starts a private chat
 * and one that starts a group chat, plus a red dot whose visibility is fixed at construction. The
 * listener comes in through the constructor, and each row click closes the menu before calling it.
 * showPopupWindow toggles the menu, and dismiss resets the host window's alpha before closing.
 */
package com.melnono.oa.ui.home.beautyInMelnono.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;

public class BeautyPopupview extends PopupWindow {
    private View conentView;
    private Activity context;
    private IMChatListPopupviewPopupviewListener reimbursementPopupviewListener;
    private TextView reddotTv;

    public BeautyPopupview(final Activity context1, IMChatListPopupviewPopupviewListener reimbursementPopupviewListener, boolean showRedDot) {
        this.context = context1;
        this.reimbursementPopupviewListener = reimbursementPopupviewListener;
        LayoutInflater inflater = (LayoutInflater) context1
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.beauty_popupview, null);
        setContentView(conentView);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable, so the menu takes key input while open, unlike the non-focusable filter
        // panel.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setAnimationStyle(R.style.AnimationPreview);

        conentView.findViewById(R.id.click_1_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing comes first, so the menu is gone and the window alpha is reset before
                // the listener acts.
                dismiss();
                if (BeautyPopupview.this.reimbursementPopupviewListener != null) {
                    BeautyPopupview.this.reimbursementPopupviewListener.onclickStartPrivateChat();
                }
            }
        });

        conentView.findViewById(R.id.click_2_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (BeautyPopupview.this.reimbursementPopupviewListener != null) {
                    BeautyPopupview.this.reimbursementPopupviewListener.onclickStartGroupChat();
                }
            }
        });
        reddotTv = conentView.findViewById(R.id.reddot_tv);

        if (showRedDot) {
            reddotTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space in the layout, so the row does not
            // shift when the dot is hidden.
            reddotTv.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void dismiss() {
        // 在dismiss中恢复透明度
        try {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View view) {

        // A call while the menu is open closes it, so the same button opens and closes it. Offsets
        // are 10 dp to the left and 3 dp down, converted to pixels.
        if (!isShowing()) {
            showAsDropDown(view, -DensityUtil.dip2px(context, 10f), DensityUtil.dip2px(context, 3f));
        } else {
            dismiss();
        }
    }

    //定义一个接口，要在响应的控件监听声明这个接口类
    public interface IMChatListPopupviewPopupviewListener {
        void onclickAddFriend();

        void onclickStartGroupChat();

        void onclickStartPrivateChat();

        void onclickRest();
    }
}
