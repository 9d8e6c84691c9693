/*
 * Shows a full-width dialog with a looping animation, loaded by Glide from home_gift_gif, and one
 * image button that closes it. A caller may register a ClickListener through setClickListener.
 * Tapping the button dismisses the dialog and then calls clickButton, but only when a listener is
 * set. The back key or a touch outside also closes the dialog without calling the listener.
 * button_iv and gif_iv are bound in initView during onCreate, so they stay null until the dialog
 * is first shown.
 */
package com.melnono.oa.ui.commonui.shengri;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.baijiayun.glide.Glide;
import com.melnono.oa.R;

/**
 * 跟屏显示的gif（无限循环）
 */
public class HomeGiftDialog extends Dialog {
    private Context context;

    /**
     * Null until setClickListener is called; while it is null, taps on button_iv do nothing.
     */
    private ClickListener clickListener;
    public ImageView button_iv;
    public ImageView gif_iv;

    public HomeGiftDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public void dismiss() {
        super.dismiss();
    }

    private int getMetricsWidth(Context context) {
        DisplayMetrics dm;
        dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_gift);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = getMetricsWidth(context);
        getWindow().setWindowAnimations(R.style.WindowStyle1);
        getWindow().setAttributes(params);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
    }

    @Override
    public void show() {
        super.show();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void initView() {
        button_iv = findViewById(R.id.button_iv);
        button_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Dismissal runs before the callback, so the listener acts while the dialog is
                    // already closing.
                    dismiss();
                    clickListener.clickButton();
                }
            }
        });

        gif_iv = findViewById(R.id.gif_iv);
        Glide.with(context)
                .asGif()
                .load(R.drawable.home_gift_gif)
                .into(gif_iv);
    }

    public interface ClickListener {
        void clickButton();
    }
}
