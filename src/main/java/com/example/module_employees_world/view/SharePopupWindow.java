/*
 * A full-screen share popup. It inflates its layout, wires the two share buttons to listeners
 * supplied by the caller, and shows itself centred over the activity's content as soon as it is
 * constructed. The relave_view container and the cancel text both close it through myDismiss,
 * which also drops the activity reference.
 */
package com.example.module_employees_world.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module_employees_world.R;

/**
 * 分享弹窗
 */
public class SharePopupWindow extends PopupWindow{

	private View mView;
	private Activity context;
	RelativeLayout share_view;
	TextView mTvWeChat;
	TextView mTvQQ;
	TextView text_cancel;

	/**
	 * 分享弹窗构造函数
	 * @param context
	 * @param mTvWeChatListener
	 * @param mTvQQListener
	 */
	public SharePopupWindow(final Activity context,View.OnClickListener mTvWeChatListener,View.OnClickListener mTvQQListener) {

		this.context = context;
		LayoutInflater infalter = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		mView = infalter.inflate(R.layout.dialog_new_share, null);
		this.setContentView(mView);
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// 实例化一个ColorDrawable颜色透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 点back键和其他地方使其消失
		this.setBackgroundDrawable(dw);
		mTvWeChat=(TextView)mView.findViewById(R.id.mTvWeChat);
		mTvQQ=(TextView)mView.findViewById(R.id.mTvQQ);
		share_view = (RelativeLayout)mView.findViewById(R.id.relave_view);
		text_cancel = (TextView)mView.findViewById(R.id.text_cancel);
		mTvWeChat.setOnClickListener(mTvWeChatListener);
		mTvQQ.setOnClickListener(mTvQQListener);
		// Both closing taps go through myDismiss rather than dismiss, so the activity reference is
		// also cleared.
		share_view.setOnClickListener(v -> myDismiss());
		text_cancel.setOnClickListener(v -> myDismiss());
		// 设置弹出窗体显示位置
		this.showAtLocation(context.getWindow().getDecorView().<View>findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
	}
	public void myDismiss(){
		this.dismiss();
		// backgroundAlpha takes its own activity argument, so it does not depend on this field
		// after dismissal.
		context = null;
	}
	/**
	 * 控制背景透明度
	 * @param bgAlpha
	 */
	public void backgroundAlpha(Activity context, float bgAlpha) {
		// Values below 1.0 make the whole activity window translucent. This class only adds
		// FLAG_DIM_BEHIND and never clears it.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
	}
}
