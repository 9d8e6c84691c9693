/*
 * Shows a confirmation dialog about a conflicting staff member and, on confirm, hands that staff
 * record back to the caller. The constructor builds an AlertDialog, stores the listener and shows
 * the dialog with its own layout, so the dialog is visible as soon as it is created. Callers then
 * set the staff record and the message text. The left button passes the record to onDialogClick
 * and then closes the dialog; the right button only closes it.
 */
package com.melnono.oa.ui.home.work.sitemanagement.popwindow;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ContactsBean;

/**
 * 搜索人员冲突对话框
 */
public class SearchConflictDialog implements View.OnClickListener {

    private Context mContext;
    private AlertDialog alertDialog;
    private TextView mTvTitle;
    private TextView mTvContent;

    private TextView mTvLeft;
    private TextView mTvRight;
    private Window window;

    private View contentView;

    OnClickListener onClickListener;

    private ContactsBean.DataBean.StaffsBean staffsBean;

    public SearchConflictDialog(Context context, OnClickListener onClickListener) {
        // Exceptions thrown while building or showing the dialog are printed and swallowed rather
        // than passed on to the caller.
        try {
            mContext = context;
            alertDialog = new AlertDialog.Builder(context).create();
            setItemClickListener(onClickListener);
            initDlg();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        alertDialog.show();
    }

    private void initDlg() {
        // show runs first so that the AlertDialog has already created its window content; the
        // layout set on the window afterwards then replaces that default content.
        show();
        window = alertDialog.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = display.getWidth();
        p.horizontalMargin = 0;
        p.verticalMargin = 0;
        window.setContentView(R.layout.dialog_search_contact_conflict);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
    }

    private void initView() {
        mTvTitle = (TextView) window.findViewById(com.example.module_employees_world.R.id.mTvTitle);
        mTvContent = (TextView) window.findViewById(R.id.mTvContent);

        mTvLeft = (TextView) window.findViewById(R.id.mTvLeft);
        mTvRight = (TextView) window.findViewById(R.id.mTvRight);
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);

    }

    /**
     * Kept until the left button is pressed; if it is never set, the listener receives null.
     */
    public void setStaffsBean(ContactsBean.DataBean.StaffsBean staffsBean) {
        this.staffsBean = staffsBean;
    }

    /**
     * Relies on mTvContent, which the constructor's initView has already looked up.
     */
    public void setTextContent(String str) {
        mTvContent.setText(str);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvLeft:
                // The listener runs before dismiss, so the dialog is still open while the caller
                // reacts.
                onClickListener.onDialogClick(v, staffsBean);
                dismiss();
                break;
            case R.id.mTvRight:
                dismiss();
                break;
        }
    }

    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public void setItemClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onDialogClick(View v, ContactsBean.DataBean.StaffsBean staffsBean);
    }
}
