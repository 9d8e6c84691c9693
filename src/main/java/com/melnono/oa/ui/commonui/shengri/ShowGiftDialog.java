/*
 * Plays a background animation and a caller-chosen animation once each in a full-width dialog that
 * cannot be cancelled. It then closes itself half a second after the chosen animation's duration.
 * onCreate sizes the views from the screen width and binds the button to dismiss, and show()
 * starts playback through show1. show1 needs the views that onCreate binds, which super.show()
 * creates on the first show.
 */
package com.melnono.oa.ui.commonui.shengri;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melnono.oa.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 显示指定图片一次（有时间间隔）；显示完之后关闭；按钮可按可不按；按钮可指定图片
 */
public class ShowGiftDialog extends Dialog {
    private Context context;
    /**
     * When false, btn_iv becomes INVISIBLE, so it keeps its layout space but is not drawn.
     */
    private boolean showButton = true;
    private int resId;
    private int btnId;


    public GifImageView base1_iv;
    public ImageView base2_iv;
    public ImageView btn_iv;


    public ShowGiftDialog(Context context, int gifResId, int btnId, boolean showButton) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.resId = gifResId;
        this.btnId = btnId;
        this.showButton = showButton;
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
        setContentView(R.layout.dialog_show_gift);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = getMetricsWidth(context);
        getWindow().setWindowAnimations(R.style.WindowStyle1);
        getWindow().setAttributes(params);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        super.show();
        show1();
    }

    private void initView() {
        base2_iv = findViewById(R.id.base2_iv);
        base1_iv = findViewById(R.id.base1_iv);
        btn_iv = findViewById(R.id.btn_iv);
        if (showButton) {
            btn_iv.setVisibility(View.VISIBLE);
        } else {
            btn_iv.setVisibility(View.INVISIBLE);
        }
        // base2_iv spans the screen width with a 1.78 height ratio. On a 1080-pixel-wide screen it
        // is 1080 by 1922, since 1922.4 is truncated.
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) base2_iv.getLayoutParams();
        layoutParams2.width = getMetricsWidth(context);
        layoutParams2.height = (int) (layoutParams2.width * 1.78);
        base2_iv.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) base1_iv.getLayoutParams();
        // base1_iv is a square 1.4 times the screen width, so on a 1080-pixel screen it is 1512 by
        // 1512, wider than the screen.
        layoutParams1.width = (int) (getMetricsWidth(context) * 1.4);
        layoutParams1.height = layoutParams1.width;
        base1_iv.setLayoutParams(layoutParams1);

        btn_iv.setBackgroundResource(btnId);
        btn_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show1() {
        GifDrawable drawable2;
        try {
            drawable2 = new GifDrawable(context.getResources(), R.drawable.gift_bg);
            base2_iv.setImageDrawable(drawable2);
            drawable2.setLoopCount(1);

            GifDrawable drawable1 = new GifDrawable(context.getResources(), resId);
            base1_iv.setImageDrawable(drawable1);
            drawable1.setLoopCount(1);

            // The delay is the chosen animation's total duration plus 500 ms, so a 2000 ms
            // animation closes the dialog at 2500 ms. The background animation's length is not
            // used.
            int delayTime = drawable1.getDuration();
            base1_iv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, delayTime + 500);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
