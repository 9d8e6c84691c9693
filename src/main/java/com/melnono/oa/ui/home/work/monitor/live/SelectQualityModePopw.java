/*
 * Inflates four quality buttons into a popup and wires them all to the caller's listener, which
 * tells them apart by view id. The button whose level equals currentLevel gets the selected text
 * colour and background. show places the popup dy pixels below the top of the content area.
 * myDismiss clears the activity, so later show calls do nothing.
 */
package com.melnono.oa.ui.home.work.monitor.live;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnono.oa.R;
import com.videogo.openapi.EZConstants;

/**
 * 清晰度选择弹窗：流畅、均衡、高清、超清，当前清晰度高亮；点击由调用方处理
 */
public class SelectQualityModePopw extends PopupWindow {
    private Activity context;

    public SelectQualityModePopw(Activity context, EZConstants.EZVideoLevel currentLevel,
                                 ViewGroup.LayoutParams layoutParams, View.OnClickListener itemsOnClick) {
        super(context);
        this.context = context;
        View menuView = LayoutInflater.from(context).inflate(R.layout.popw_realplay_quality, null);
        // ids and levels are matched by index, so both arrays must keep the same order and length.
        int[] ids = {R.id.quality_flunet_btn, R.id.quality_balanced_btn, R.id.quality_hd_btn, R.id.quality_super_hd_btn};
        EZConstants.EZVideoLevel[] levels = {EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET, EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED,
                EZConstants.EZVideoLevel.VIDEO_LEVEL_HD, EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR};
        for (int i = 0; i < ids.length; i++) {
            TextView button = menuView.findViewById(ids[i]);
            button.setOnClickListener(itemsOnClick);
            if (levels[i] == currentLevel) {
                button.setTextColor(context.getResources().getColor(R.color.blue_00ACFF));
                button.setBackgroundResource(R.drawable.quality_mode_selected);
            }
        }
        setWidth(layoutParams.width);
        setHeight(layoutParams.height);
        setFocusable(true);
        setOutsideTouchable(true);
        // Focusable, outside-touchable and a background drawable together let a touch outside the
        // window close it.
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(menuView);
        // 点按钮以外的区域关闭
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDismiss();
            }
        });
    }

    /**
     * dy 为距内容区顶部的像素
     */
    public void show(int dy) {
        if (context == null) {
            return;
        }
        View contentView = context.getWindow().getDecorView().findViewById(android.R.id.content);
        showAtLocation(contentView, Gravity.TOP, 0, dy);
    }

    public void myDismiss() {
        context = null;
        dismiss();
    }
}
