/*
 * Shows a full-screen confirmation pop-up with a message and yes and no buttons, dimming the host
 * window while it is open. showPopupWindow must run before any click or any call to getYes or
 * getNo, because it creates the views and the PopupWindow. Either button dismisses the pop-up and
 * restores full window opacity; then the type given to the constructor decides what follows: on
 * yes, 0 finishes the activity, 1 calls remove and 3 calls anewup, and on no only type 3 calls
 * comemy. Any other type just closes the pop-up.
 */
package com.example.module_employees_world.shoot.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.module_employees_world.R;

public class PopShoot implements View.OnClickListener{

    private View mView;
    private Context mContext;
    private Activity mActivity;
    private PopupWindow pop;
    private TextView yes,no;
    private Window mWindow;
    private int type;
    private TextView content;
    private String title;
    private OnRemoveListen mOnRemoveListen;

    public void setmOnRemoveListen(OnRemoveListen mOnRemoveListen) {
        this.mOnRemoveListen = mOnRemoveListen;
    }

    /**
     * mContext must be an Activity, since showPopupWindow casts it; mWindow is the window whose
     * alpha is dimmed.
     */
    public PopShoot(Context mContext, Window mWindow,int type ,String title) {
        this.mContext = mContext;
        this.mWindow = mWindow;
        this.type = type;
        this.title = title;
    }

    /**
     * Returns null until showPopupWindow has run.
     */
    public TextView getNo() {
        return no;
    }

    public TextView getYes() {
        return yes;
    }

    public void showPopupWindow() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.pop_show, null);
        yes = (TextView) mView.findViewById(R.id.yes);
        no = (TextView) mView.findViewById(R.id.no);
        content = (TextView) mView.findViewById(R.id.content);
        mActivity = (Activity) mContext;

        pop = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setTouchable(true);
        // A transparent background lets only the inflated layout draw over the dimmed window.
        pop.setBackgroundDrawable(new ColorDrawable(0x0000));
        // With the pop-up filling the screen and outside touches disabled, taps land on its own
        // layout, so it is closed through its buttons rather than by tapping elsewhere.
        pop.setOutsideTouchable(false);
        pop.setFocusable(false);
        pop.showAtLocation(mView, Gravity.CENTER, 0, 0);
        // Alpha runs from 0 (transparent) to 1 (opaque); 0.3 dims the host window behind the
        // pop-up.
        backgroundAlpha(0.3f);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        content.setText(title);
    }

    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.alpha = f;
        mWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.yes) {
            pop.dismiss();
            // Opacity must be set back to 1 after dismissing, or the host window stays dimmed.
            backgroundAlpha(1f);
            if (type == 0) {
                mActivity.finish();
            } else if(type == 1) {
                if (mOnRemoveListen != null)
                    mOnRemoveListen.remove();
            } else if(type == 3) {
                if (mOnRemoveListen != null)
                    mOnRemoveListen.anewup();
            }
        } else if (view.getId() == R.id.no) {
            pop.dismiss();
            backgroundAlpha(1f);
            if (type == 3) {
                if (mOnRemoveListen != null)
                    mOnRemoveListen.comemy();
            }
        }
    }
}
