/*
 * A full-screen release-topic dialog built on AlertDialog: the constructor creates the dialog and
 * initDialog shows it at once, installs the layout and binds its views. The header shows today's
 * day of month, weekday name and month/year from the three date getters. Each of the three release
 * options calls one OnClickListener method and then dismisses; the close icon only dismisses.
 */
package com.example.module_employees_world.ui.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.module_employees_world.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReleaseTopicDialog {
    private AlertDialog alertDialog;
    private OnClickListener onClickListener;

    private TextView mTvDay;
    private TextView mTvDate;
    private TextView mTvYear;
    private TextView mTvReleaseTopicPic;
    private TextView mTvReleaseTopic;
    private TextView mTvReleaseTopicHyperlink;
    private ImageView mIvClose;

    public ReleaseTopicDialog(Context context) {
        // Any exception while building or showing the dialog is only printed, so the constructor
        // itself never throws.
        try {
            alertDialog = new AlertDialog.Builder(context, R.style.AppTheme).create();
            initDialog(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        alertDialog.show();
    }

    private void initDialog(Context context) {
        // show() comes first so the AlertDialog has already set up its own content; the
        // setContentView call below then replaces it instead of being overwritten when the dialog
        // is created.
        show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setLayout(MATCH_PARENT, MATCH_PARENT);
        window.setContentView(R.layout.dialog_release_topic);

        mTvDay = window.findViewById(R.id.mTvDay);
        mTvDate = window.findViewById(R.id.mTvDate);
        mTvYear = window.findViewById(R.id.mTvYear);
        mTvReleaseTopicPic = window.findViewById(R.id.mTvReleaseTopicPic);
        mTvReleaseTopic = window.findViewById(R.id.mTvReleaseTopic);
        mTvReleaseTopicHyperlink = window.findViewById(R.id.mTvReleaseTopicHyperlink);
        mIvClose = window.findViewById(R.id.mIvClose);

        mTvDay.setText(getDay() + "");
        mTvDate.setText(getWeek() + "");
        mTvYear.setText(getDays() + "");

        //关闭图标
        mIvClose.setOnClickListener(v -> dismiss());
        // onClickListener is only assigned through setOnClickListenter, so it has to be set before
        // the user taps one of the three release options.
        mTvReleaseTopicPic.setOnClickListener(v -> {
            onClickListener.releaseTopicEven();
            dismiss();
        });
        mTvReleaseTopic.setOnClickListener(v -> {
            onClickListener.releasePicEven();
            dismiss();
        });
        mTvReleaseTopicHyperlink.setOnClickListener(v -> {
            onClickListener.releaseHyperlinkEven();
            dismiss();
        });
    }

    public int getDay() {
        // Reads the day of the month from the current default-zone calendar, a value from 1 to 31.
        Calendar ca = Calendar.getInstance();//获取系统时间，从日历开始计算。
        int day = ca.get(Calendar.DATE);    //获取日
        return day;
    }

    public String getWeek() {
        Date currentTime = new Date();
        // The "EEEE" pattern gives the full weekday name in the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE");
        String dateString = formatter.format(currentTime);

        return dateString;
    }

    public String getDays() {
        Date currentTime = new Date();
        // Two-digit month, a slash, then the four-digit year; the third month prints its month
        // part as 03.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/yyyy");
        String dateString = formatter.format(currentTime);

        return dateString;
    }

    public void setOnClickListenter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void dismiss() {
        // Any exception from dismissing is printed rather than thrown, so the click handlers can
        // always call this.
        try {
            alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnClickListener {
        public void releaseTopicEven();

        public void releasePicEven();

        public void releaseHyperlinkEven();
    }
}
