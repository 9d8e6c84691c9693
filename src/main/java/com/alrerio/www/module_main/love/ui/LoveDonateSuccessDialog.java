/*
 * Shows a donation-success dialog that closes when its close image is tapped, or by itself three
 * seconds after it is constructed.
 */
package com.alrerio.www.module_main.love.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alrerio.www.module_main.R;

/**
 * 捐款成功
 *
 */

public class LoveDonateSuccessDialog extends Dialog {
    private View contentView;
    private ImageView iv_finsh;
    /**
     * Uses the Looper of the thread that constructs the dialog; the auto-close runnable is posted
     * to it.
     */
    private Handler handlerOne = new Handler();
    private Runnable runnableOne;
    public LoveDonateSuccessDialog(Context context) {
        super(context, R.style.MyDialog);
        initView(context);
    }


    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_scuess, null, false);
        iv_finsh = contentView.findViewById(R.id.iv_finsh);
        setContentView(contentView);
        iv_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The runnable removes its own pending post before dismissing. Its 3000 ms delay starts in
        // the constructor, not at show(), so a dialog shown late stays up for less time.
        runnableOne = new Runnable() {
            public void run() {
                handlerOne.removeCallbacks(runnableOne);
                dismiss();
            }
        };
        handlerOne.postDelayed(runnableOne, 3000);
    }

}
