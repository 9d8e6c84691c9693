/*
 * Shows a conflict notice as a full-width AlertDialog that appears as soon as it is constructed
 * and is filled in later by setData. The constructor runs initDlg, which shows the dialog,
 * replaces its content with the conflict layout and then finds the views in initView. setData must
 * therefore run after construction, while the dialog is already visible. The acknowledge button
 * only dismisses the dialog.
 */
package com.melnono.oa.ui.home.work.sitemanagement.popwindow;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ChangeTimeBean;

/**
 * 提醒会议冲突Dialog
 */
public class RemindMeetingConflictDialog {
    private View contentView;
    private Context mContext;
    private AlertDialog alertDialog;
    private Window window;
    private TextView tv_meeting_title;
    private TextView tvMeetingName;
    private TextView tvMeetingContent;
    private TextView tv_meeting_type;
    private TextView tv_meeting_time;
    private TextView mTvDepartment;
    private View rlContent;
    private TextView tv_meeting_contacts;
    private TextView tv_meeting_contactsphone;
    private TextView tv_know;


    public RemindMeetingConflictDialog(Context mContext) {
        // Exceptions during setup are printed and swallowed, so the view fields can stay null
        // after a failure. setData needs the views that initView found.
        try {
            this.mContext = mContext;
            alertDialog = new AlertDialog.Builder(mContext).create();
            initDlg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        alertDialog.show();
    }

    private void initDlg() {
        // The dialog is shown first because an AlertDialog installs its own content on first show,
        // and that would replace a layout set before it.
        show();
        window = alertDialog.getWindow();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.width = d.getWidth(); // 宽度
        lp.horizontalMargin = 0;
        lp.verticalMargin = 0;
        window.setContentView(R.layout.dialog_meeting_conflict);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000)); // 透明背景
        initView();
    }

    private void initView() {
        tv_meeting_title = (TextView) window.findViewById(R.id.tv_meeting_title);
        tv_meeting_type = (TextView) window.findViewById(R.id.tv_meeting_type);
        tv_meeting_time = (TextView) window.findViewById(R.id.tv_meeting_time);
        tv_meeting_contacts = (TextView) window.findViewById(R.id.tv_meeting_contacts);
        tv_meeting_contactsphone = (TextView) window.findViewById(R.id.tv_meeting_contactsphone);

        rlContent = window.findViewById(R.id.rlContent);
        tvMeetingName = window.findViewById(R.id.tvMeetingName);
        tvMeetingContent = window.findViewById(R.id.tvMeetingContent);
        mTvDepartment = window.findViewById(R.id.mTvDepartment);

        tv_know = (TextView) window.findViewById(R.id.tv_know);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * roomType selects one of three arrangements of the same fields. The date, creator, mobile and
     * department are filled in every case.
     */
    public void setData(ChangeTimeBean.DataBean data, int roomType) {
        tv_meeting_time.setText(data.bookDate);
        // With 40, conferenceType goes under the 会议类型 label and the separate topic row appears
        // with conferenceTopic. An empty type is shown as an empty string.
        if (roomType == 40) {
            if (!TextUtils.isEmpty(data.conferenceType)) {
                tv_meeting_type.setText(data.conferenceType);
            } else {
                tv_meeting_type.setText("");
            }
            tv_meeting_title.setText("会议类型");
            rlContent.setVisibility(View.VISIBLE);
            tvMeetingName.setText("会议主题");
            tvMeetingContent.setText(data.conferenceTopic);
        } else if (roomType == 41) {
            if (!TextUtils.isEmpty(data.conferenceTopic)) {
                tv_meeting_type.setText(data.conferenceTopic);
            } else {
                tv_meeting_type.setText("");
            }
            tv_meeting_title.setText("直播主题");
            rlContent.setVisibility(View.GONE);
        } else {
            tv_meeting_type.setText("");
            tv_meeting_title.setText("");
        }
        tv_meeting_contacts.setText(data.creator);
        tv_meeting_contactsphone.setText(data.mobile);
        mTvDepartment.setText(data.department);
    }

    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

}
