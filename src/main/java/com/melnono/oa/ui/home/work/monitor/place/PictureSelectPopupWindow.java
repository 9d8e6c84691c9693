/*
 * Shows a picture-source chooser at the bottom of the screen with camera, album and cancel rows.
 * The camera and album listeners come from the caller and are attached unchanged, so tapping them
 * does not close the popup. Only cancel dismisses it here, and myDismiss is public so callers can
 * close it after handling a choice.
 */
package com.melnono.oa.ui.home.work.monitor.place;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melnono.oa.R;

/**
 * 底部弹出的选图框：拍照、从相册选择、取消；前两项由调用方处理
 */
public class PictureSelectPopupWindow extends PopupWindow {

    public PictureSelectPopupWindow(Activity context, View.OnClickListener cameraListener, View.OnClickListener albumListener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popw_picture_select, null);
        // These listeners are not wrapped; the caller decides whether and when to dismiss.
        view.findViewById(R.id.tv_popw_camera).setOnClickListener(cameraListener);
        view.findViewById(R.id.tv_popw_album).setOnClickListener(albumListener);
        view.findViewById(R.id.tv_popw_picture_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void show(Activity activity) {
        // Same anchoring as the phone popup: content root, bottom gravity, no offset.
        View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    public void myDismiss() {
        dismiss();
    }
}
