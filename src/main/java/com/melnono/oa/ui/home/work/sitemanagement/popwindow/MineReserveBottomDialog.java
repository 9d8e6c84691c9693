/*
 * Builds a bottom-sheet style AlertDialog with three text rows and shows it as soon as it is
 * constructed. The constructor stores the listener and then runs initDlg, which shows the dialog,
 * installs the custom layout into its window and wires the rows in initView. Rows 1 and 2 pass the
 * tapped view to onClickEven and then dismiss; row 3 only dismisses. The setmTextView setters
 * relabel the rows afterwards and rely on the views that initView found.
 */
package com.melnono.oa.ui.home.work.sitemanagement.popwindow;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melnono.oa.R;

/**
 * 我的预定底部弹窗：前两项回调点击事件，第三项仅关闭弹窗
 */
public class MineReserveBottomDialog {

    private Context mContext;
    private AlertDialog alertDialog;
    private Window window;
    OnClickListener onClickListener;
    private TextView mTextView1;
    private TextView mTextView2;
    private TextView mTextView3;

    public MineReserveBottomDialog(Context mContext, OnClickListener onClickListener) {
        // Any exception during setup is printed and swallowed, so alertDialog or the row views can
        // stay null. dismiss checks for null. The text setters need the views to exist.
        try {
            this.mContext = mContext;
            alertDialog = new AlertDialog.Builder(mContext).create();
            // The listener is stored before initDlg so that it is already in place when the rows
            // become clickable.
            setItemClickListener(onClickListener);
            initDlg();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void show() {
        alertDialog.show();
    }

    private void initDlg() {
        // show() comes before setContentView because an AlertDialog builds its own content when it
        // is first shown, and that would replace a layout set earlier. The window and the views
        // are read only after this call.
        show();
        window = alertDialog.getWindow();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.width = d.getWidth(); // 宽度
        lp.horizontalMargin = 0;
        lp.verticalMargin = 0;
        window.setContentView(R.layout.dialog_mine_reserve_bottom);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000)); // 透明背景
        initView();
    }

    private void initView() {
        mTextView1 = window.findViewById(R.id.mTextView1);
        mTextView2 = window.findViewById(R.id.mTextView2);
        mTextView3 = window.findViewById(R.id.mTextView3);
        mTextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the tapped view, so it can tell row 1 from row 2 by the
                // view's id.
                onClickListener.onClickEven(v);
                dismiss();
            }
        });
        mTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickEven(v);
                dismiss();

            }
        });

        mTextView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public void setmTextView1(String text) {
        mTextView1.setText(text);
    }
    public void setmTextView2(String text) {
        mTextView2.setText(text);
    }

    public void setmTextView3(String text) {
        mTextView3.setText(text);
    }

    public void setItemClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClickEven(View view);
    }

}
