// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit.utilities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a cancel and a confirm button. With setLayoutRes the app's layout is shown
 * instead, its views found under the ids popup_dialog_message, popup_dialog_button_ok and
 * popup_dialog_button_cancel.
 */
public class PromptPopupDialog {

    public interface OnPromptButtonClickedListener {
        void onPositiveButtonClicked();
    }

    private final Context context;
    private final String message;
    private int layoutRes;
    private OnPromptButtonClickedListener listener;

    private PromptPopupDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public static PromptPopupDialog newInstance(Context context, String message) {
        return new PromptPopupDialog(context, message);
    }

    public PromptPopupDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public PromptPopupDialog setPromptButtonClickedListener(OnPromptButtonClickedListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content;
        TextView messageView;
        View ok;
        View cancel;
        if (layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(layoutRes, null);
            messageView = content.findViewById(RongUtils.appId(context, "popup_dialog_message"));
            ok = content.findViewById(RongUtils.appId(context, "popup_dialog_button_ok"));
            cancel = content.findViewById(RongUtils.appId(context, "popup_dialog_button_cancel"));
        } else {
            int pad = RongUtils.dip2px(context, 16);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(pad, pad, pad, pad / 2);
            messageView = new TextView(context);
            messageView.setTextSize(16);
            messageView.setTextColor(Color.parseColor("#333333"));
            layout.addView(messageView);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            cancel = button(context, "取消", Color.GRAY);
            ok = button(context, "确定", Color.parseColor("#3E8BF7"));
            buttons.addView(cancel);
            buttons.addView(ok);
            layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            content = layout;
        }
        if (messageView != null) {
            messageView.setText(message);
        }
        if (ok != null) {
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onPositiveButtonClicked();
                    }
                }
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setContentView(content);
        dialog.show();
    }

    private static TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        int pad = RongUtils.dip2px(context, 12);
        button.setPadding(pad, pad, pad, pad);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        return button;
    }
}
