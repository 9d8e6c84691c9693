/*
 * A small wrap-content popup offering two choices: the constructor inflates the layout, configures
 * the window and wires both text views to onClick, then starts a slide-in animation on the root
 * view. A tap bolds the chosen text, unbolds the other, reports "1" or "2" to the OnClickListener
 * and dismisses the popup.
 */
package com.example.module_employees_world.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.module_employees_world.R;

import java.lang.reflect.Field;

public class RulesChoosePop extends PopupWindow implements View.OnClickListener {
    Activity context;

    private View mView;
    OnClickListener itemClickListener;

     TextView text_zongbu;
     TextView text_fenxiao;

    public RulesChoosePop(Activity context, OnClickListener itemClickListener) {
        super(context);
        this.context = context;
        this.itemClickListener = itemClickListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.rules_choose_layout, null);
        text_zongbu = mView.findViewById(R.id.text_zongbu);
        text_fenxiao = mView.findViewById(R.id.text_fenxiao);
        // Unlike a full-screen popup, this one only takes the size of its two options, so taps
        // outside fall to outsideTouchable and close it.
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(0);
        this.setClippingEnabled(false);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setContentView(mView);
        //控制键盘
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        text_zongbu.setOnClickListener(this);
        text_fenxiao.setOnClickListener(this);

        // On API 24 and above, reflection sets PopupWindow's private mLayoutInScreen flag; if that
        // fails the exception is only printed and the default layout is kept.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                field.setAccessible(true);
                field.set(this, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        initData();
    }

    public void initData(){
        setAnimation();
    }

    public void setAnimation() {
        if (mView != null) {
            animation(mView);
        }
    }

    public void animation(View mRecyclerView) {
        // The root view slides down from one full height above its resting place over 300 ms.
        Animation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        mHiddenAction.setDuration(300);
        mRecyclerView.startAnimation(mHiddenAction);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    public void setOnClickListener(OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // The bold state lives on the paints of this instance's text views, so the last choice
        // stays bold if the same popup is shown again.
        Paint paint = text_zongbu.getPaint();
        Paint paint2 = text_fenxiao.getPaint();
        // Only the two known ids report a value: text_zongbu sends "1", text_fenxiao sends "2";
        // any other view just dismisses.
        if (v.getId() == R.id.text_zongbu) {
            paint.setFakeBoldText(true);
            paint2.setFakeBoldText(false);
            // itemClickListener comes from the constructor or setOnClickListener, and the root
            // view is passed rather than the tapped text view.
            itemClickListener.onClick(mView, "1");
        } else if (v.getId() == R.id.text_fenxiao) {
            paint.setFakeBoldText(false);
            paint2.setFakeBoldText(true);
            itemClickListener.onClick(mView, "2");
        }
        this.dismiss();
    }

    public interface OnClickListener {
        void onClick(View view, String item);
    }
}
