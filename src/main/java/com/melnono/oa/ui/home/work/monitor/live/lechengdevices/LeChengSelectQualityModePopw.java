/*
 * Popup window offering two live-stream quality choices, HD and standard, that highlights the
 * current choice and passes taps on either choice to the caller's listener. The constructor
 * inflates the layout, and initView finds the two buttons and marks the selected one. The
 * constructor then sizes the window from the given layout params and makes it focusable and
 * dismissable by touches outside it. show places the window at the top of the stored activity's
 * content view. Closing it from an outside touch, a tap on its root view or an explicit call all
 * goes through myDismiss, which also clears the stored activity that show relies on.
 */
package com.melnono.oa.ui.home.work.monitor.live.lechengdevices;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnono.oa.R;

public class LeChengSelectQualityModePopw extends PopupWindow {
  public TextView tvQualityHd;
  public TextView tvQualityStandardHd;
  private View mMenuView;
  private Activity context;

  public LeChengSelectQualityModePopw(final Activity context, int modeQuality,
                                      ViewGroup.LayoutParams layoutParams, View.OnClickListener itemsOnClick) {
    super(context);
    this.context = context;

    //加载布局
    LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mMenuView = inflater.inflate(R.layout.popw_lecheng_realplay_quality, null);

    // 初始化控件
    initView(context, modeQuality, itemsOnClick);

    // Width and height are passed straight through, so the MATCH_PARENT and WRAP_CONTENT constants
    // work as well as pixel sizes.
    this.setWidth(layoutParams.width);
    this.setHeight(layoutParams.height);

    // Focusable lets the popup take key events, so back closes it; outside-touchable lets a tap
    // outside the window close it.
    this.setFocusable(true);
    this.setOutsideTouchable(true);

    //设置弹出窗体的背景
    this.setBackgroundDrawable(new BitmapDrawable());
    //将 view 加载到 popupwindow 中
    this.setContentView(mMenuView);

    //监听事件
    this.setOnDismissListener(new PopupWindow.OnDismissListener() {

      @Override
      public void onDismiss() {
        myDismiss();
      }

    });

    //监听点击事件
    mMenuView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        myDismiss();
      }
    });
  }

  private void initView(Activity context, int modeQuality, View.OnClickListener itemsOnClick) {
    tvQualityHd = mMenuView.findViewById(R.id.quality_hd_btn);
    tvQualityStandardHd = mMenuView.findViewById(R.id.quality_standard_hd_btn);

    // The popup does not close itself after a choice; the caller's listener decides whether to
    // dismiss it.
    tvQualityHd.setOnClickListener(itemsOnClick);
    tvQualityStandardHd.setOnClickListener(itemsOnClick);

    // For example, modeQuality 1 gives the standard button blue text and the selected background,
    // while the HD button keeps its style from the layout.
    switch (modeQuality) {
      case 0:
        tvQualityHd.setTextColor(context.getResources().getColor(R.color.blue_00ACFF));
        tvQualityHd.setBackgroundResource(R.drawable.quality_mode_selected);
        break;
      case 1:
        tvQualityStandardHd.setTextColor(context.getResources().getColor(R.color.blue_00ACFF));
        tvQualityStandardHd.setBackgroundResource(R.drawable.quality_mode_selected);
        break;
      default:
        break;
    }
  }

  public void show(int dy) {
    Activity activity = context;
    View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    // The window is anchored to the top of the content view's window, horizontally at 0 and dy
    // pixels down.
    this.showAtLocation(contentView, Gravity.TOP, 0, dy);
  }

  public void myDismiss() {
    // Clearing the activity means the popup no longer holds it after closing.
    context = null;
    dismiss();
  }

  /**
   * Sets the given activity window's alpha and turns on dimming behind it; for example 0.5f makes
   * the window half transparent and 1f restores it.
   */
  public void backgroundAlpha(Activity context, float bgAlpha) {
    WindowManager.LayoutParams lp = context.getWindow().getAttributes();
    lp.alpha = bgAlpha;
    context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    context.getWindow().setAttributes(lp);
  }
}
