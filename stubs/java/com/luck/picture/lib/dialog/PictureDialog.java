// Stand-in for PictureSelector 2.x (com.luck.picture.lib): a small working replacement, members the app calls only.
package com.luck.picture.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A small "please wait" dialog: a spinner on a dark rounded square. */
public class PictureDialog extends Dialog {

    public PictureDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        FrameLayout box = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(size / 8f);
        box.setBackground(bg);
        box.addView(new ProgressBar(context), new FrameLayout.LayoutParams(size / 2, size / 2, android.view.Gravity.CENTER));
        setContentView(box, new FrameLayout.LayoutParams(size, size));
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
    }
}
