/*
 * Shows a confirmation question before a donation and, on confirm, broadcasts the donation
 * details. The constructor builds the whole dialog through initView, choosing the message from the
 * contribution type. Confirm posts a DonateEvent on the default EventBus and then closes the
 * dialog; cancel only closes it. doubleTrans formats the figures shown in the message.
 */
package com.alrerio.www.module_main.love.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wb.baselib.event.DonateEvent;
import com.alrerio.www.module_main.R;

import org.greenrobot.eventbus.EventBus;

public class RemindDialog extends Dialog {
    private View contentView;
    private TextView tvCancel, tvTitle, tvConfirm;
    String strMsg;

    public RemindDialog(Context context, double donateMomey, String contribute_type,
                        String contribute_count, String anonymous_or_not) {
        super(context, R.style.MyDialog);
        initView(context, donateMomey, contribute_type, contribute_count, anonymous_or_not);// 构造自定义样式的dialog
    }

    private void initView(Context context, final double donateMomey, final String contribute_type, final String contribute_count, final String anonymous_or_not) {
        contentView = LayoutInflater.from(context).inflate(R.layout.module_dialog_remind, null, false);
        tvTitle =(TextView) contentView.findViewById(R.id.tvTitle);
        tvCancel = (TextView) contentView.findViewById(R.id.tvCancel);
        tvConfirm = (TextView) contentView.findViewById(R.id.tvConfirm);
        this.setContentView(contentView);
        // Only the exact value "single" gives the one-off amount question; any other value, null
        // included, asks about a monthly plan, where contribute_count must parse as a number or
        // Double.valueOf throws.
        if ("single".equals(contribute_type)) {
            strMsg = "您要捐助" + "<font color=\"#FD092B\">" + doubleTrans(donateMomey) + "</font>" + "元用于该项目吗？";
        } else {
            strMsg = "您确定制定 <font color=\"#FD092B\">" + doubleTrans(Double.valueOf(contribute_count)) + "</font>个月的月捐计划吗？";
        }
        // Html.fromHtml turns the font tag into a coloured span, so only the amount or month count
        // is highlighted.
        tvTitle.setText(Html.fromHtml(strMsg));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the values captured as final parameters, with "remind" as its
                // fixed second argument.
                EventBus.getDefault().post(new DonateEvent(donateMomey,"remind",contribute_type,contribute_count,anonymous_or_not));
                dismiss();
            }
        });

    }

    /**
     * Strips trailing "0" characters one per pass and stops at the first other character, e.g.
     * "2.50" becomes "2.5"; an empty string returns unchanged.
     */
    public static String DeleteRMBZero(String Rmb) {
        for (int i = 0; i < Rmb.length(); i++) {
            String lastStr = Rmb.substring(Rmb.length() - 1);
            if (lastStr.equals("0")) {
                Rmb = Rmb.substring(0, Rmb.length() - 1);
            } else {
                break;
            }
        }
        return Rmb;
    }

    /**
     * Whole values print without a fraction: 100.0 rounds to 100, the difference is 0, so "100";
     * 99.5 gives "99.5".
     */
    public static String doubleTrans(double d) {
        if (Math.round(d) - d == 0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }
}
