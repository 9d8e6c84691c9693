/*
 * Shows a full-width popup at the bottom of the screen with a phone number; its call button opens
 * the system dialer with that number filled in. The constructor inflates the layout and wires both
 * buttons once. show() must run before each display, because it sets the number that the call
 * listener reads at click time.
 */
package com.melnono.oa.ui.home.work.monitor.place;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnono.oa.R;

/**
 * 底部弹出的拨号框：显示号码，点"呼叫"打开拨号界面
 */
public class PhonePopupWindow extends PopupWindow {

    private final TextView tvPhone;
    /**
     * Set by show(); the call listener builds the tel: URI from whatever value is here when
     * tapped.
     */
    private String phone;

    public PhonePopupWindow(final Activity context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popw_phone, null);
        tvPhone = view.findViewById(R.id.tv_popw_phone);
        view.findViewById(R.id.tv_popw_phone_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                context.startActivity(intent);
                dismiss();
            }
        });
        view.findViewById(R.id.tv_popw_phone_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The fully transparent background drawable goes together with outside-touchable, so a tap
        // outside the panel closes it.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void show(Activity activity, String phone) {
        this.phone = phone;
        tvPhone.setText(phone);
        // Anchored to the activity's content root, so the window sits at the screen bottom
        // whichever view opened it.
        View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }
}
