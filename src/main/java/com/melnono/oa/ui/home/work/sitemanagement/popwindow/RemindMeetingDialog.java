/*
 * Offers a list of reminder lead times in a full-width AlertDialog that is shown as soon as it is
 * constructed. The constructor sets the listener and then runs initDlg. initDlg shows the dialog,
 * installs the reminder layout and registers this object as the click listener for the option and
 * cancel views. A tapped option passes its view and a fixed integer code to the listener and then
 * dismisses; cancel only dismisses. setTextContent relabels the options afterwards.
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
 * 会议提醒选择Dialog
 */
public class RemindMeetingDialog implements View.OnClickListener {
	private View contentView;
	private Context mContext;
	private AlertDialog alertDialog;
	private Window window;
	RemindMeetingDialogOnClickListener onClickListener;
	private TextView tv_early_oneday;
	private TextView tv_early_twohour;
	private TextView tv_early_hour;
	private TextView tv_early_halfhour;
	private TextView tv_early_ten;
	private TextView tv_cancel;

	public RemindMeetingDialog(Context mContext, RemindMeetingDialogOnClickListener onClickListener) {
		try {
			this.mContext = mContext;
			alertDialog = new AlertDialog.Builder(mContext).create();
			// The listener is stored before initDlg makes the views clickable.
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
		// Shown first because an AlertDialog builds its own content on first show, and that would
		// replace the layout installed next.
		show();
		window = alertDialog.getWindow();
		Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
		lp.width = d.getWidth(); // 宽度
		lp.horizontalMargin = 0;
		lp.verticalMargin = 0;
		window.setContentView(R.layout.pop_remind_meeting);
		window.setBackgroundDrawable(new ColorDrawable(0x00000000)); // 透明背景
		initView();
	}

	private void initView() {
		tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
		tv_early_oneday = (TextView) window.findViewById(R.id.tv_early_oneday);
		tv_early_twohour = (TextView) window.findViewById(R.id.tv_early_twohour);
		tv_early_hour = (TextView) window.findViewById(R.id.tv_early_hour);
		tv_early_halfhour = (TextView) window.findViewById(R.id.tv_early_halfhour);
		tv_early_ten = (TextView) window.findViewById(R.id.tv_early_ten);
		tv_cancel.setOnClickListener(this);
		tv_early_oneday.setOnClickListener(this);
		tv_early_twohour.setOnClickListener(this);
		tv_early_hour.setOnClickListener(this);
		tv_early_halfhour.setOnClickListener(this);
		tv_early_ten.setOnClickListener(this);
	}

	/**
	 * 设置各提醒选项的文字，数组不足5项时不处理
	 */
	public void setTextContent(String[] alertHint) {
		if (alertHint == null || alertHint.length < 5) {
			return;
		}
		// The array index runs from tv_early_ten at 0 up to tv_early_oneday at 4, which is the
		// reverse of the order in which initView finds the views.
		tv_early_ten.setText(alertHint[0]);
		tv_early_halfhour.setText(alertHint[1]);
		tv_early_hour.setText(alertHint[2]);
		tv_early_twohour.setText(alertHint[3]);
		tv_early_oneday.setText(alertHint[4]);
	}

	@Override
	public void onClick(View view) {
		// Each option sends the code in its case to the listener before dismissing, so the
		// listener runs while the dialog is still showing. For example, the one-day option sends
		// 10 and the half-hour option sends 60.
		switch (view.getId()) {
			case R.id.tv_cancel:
				dismiss();
				break;
			case R.id.tv_early_oneday://提前一天
				onClickListener.remindMeetingDialogOnClickListener(view,10);
				dismiss();
				break;
			case R.id.tv_early_twohour://提前两小时
				onClickListener.remindMeetingDialogOnClickListener(view,20);
				dismiss();
				break;
			case R.id.tv_early_hour://提前一小时
				onClickListener.remindMeetingDialogOnClickListener(view,30);
				dismiss();
				break;
			case R.id.tv_early_halfhour://提前半个小时
				onClickListener.remindMeetingDialogOnClickListener(view,60);
				dismiss();
				break;
			default:
				break;
		}
	}

	public void dismiss() {
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}
	public void setItemClickListener(RemindMeetingDialogOnClickListener listener) {
		this.onClickListener = listener;
	}
	/**
	 * The caller implements this interface. earlyTime receives the integer written in the tapped
	 * option's case; nothing is computed here.
	 */
	public interface RemindMeetingDialogOnClickListener {
		void remindMeetingDialogOnClickListener(View view,int earlyTime);
    }
}
