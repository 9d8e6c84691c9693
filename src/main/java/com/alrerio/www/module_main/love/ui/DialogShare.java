/*
 * Builds a bottom share sheet. Subclasses supply the two share actions, and the dialog wires its
 * three views so that each tap runs the matching action and then cancels. onCreate inflates the
 * layout, attaches the listeners, sets the window animation and then positions the window. This
 * order means the window is sized only after the content view exists.
 */
package com.alrerio.www.module_main.love.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrerio.www.module_main.R;

public abstract class DialogShare extends Dialog implements View.OnClickListener{
    private TextView mTvWeChat;
    private RelativeLayout rl;
    private TextView mTvQQ;
    private Activity activity;

    public DialogShare(Activity activity) {
        // The style given to Dialog's constructor, together with the animation set in onCreate,
        // decides how the sheet looks and moves.
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_love_share);
        mTvWeChat = (TextView) findViewById(R.id.mTvWeChat);
        mTvQQ = (TextView) findViewById(R.id.mTvQQ);
        rl = (RelativeLayout) findViewById(R.id.rl);

        mTvWeChat.setOnClickListener(this);
        mTvQQ.setOnClickListener(this);
        rl.setOnClickListener(this);

        Window dialogWindow = getWindow();
        // The animation is written straight into the window's attributes object. It takes effect
        // when those attributes are applied in setViewLocation.
        dialogWindow.getAttributes().windowAnimations = R.style.ActionSheetDialogAnimation;   //添加动画

        setViewLocation();

    }

    private void setViewLocation() {
        DisplayMetrics d = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(d);
        // The value kept in width is the display's height in pixels. It is used only as the
        // window's y offset below.
        int width = d.heightPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        params.y = width;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the edited params to the window: x at 0, y from the display height, full width
        // and a height that wraps the content.
        this.onWindowAttributesChanged(params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mTvWeChat) {
            // Each share button runs its subclass action first and then cancels the dialog.
            btnPickByWeChat();
            cancel();
        } else if (id == R.id.mTvQQ) {
            btnPickByTvQQ();
            cancel();
        } else if (id == R.id.rl) {
            // The rl view cancels without running either share action.
            cancel();
        }
    }

    public abstract void btnPickByWeChat();

    public abstract void btnPickByTvQQ();
}
