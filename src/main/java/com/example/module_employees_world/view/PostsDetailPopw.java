package com.example.module_employees_world.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.module_employees_world.common.DensityUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 帖子详情右上角的操作菜单。可用操作由服务端的 info（如“编辑”“邀请回答”“采纳”“删除”）和删除权限决定，
 * 点选后把对应消息发给页面：115 编辑，105 邀请回答，104 采纳，107 删除。
 */
public class PostsDetailPopw extends PopupWindow {

    private final Activity mActivity;

    public PostsDetailPopw(Activity activity, int type, ArrayList<String> info, int solveStatus, int allowDel, Handler handler) {
        super(activity);
        mActivity = activity;
        Map<String, Integer> actions = new LinkedHashMap<>();
        if (info != null) {
            for (String item : info) {
                if ("编辑".equals(item)) {
                    actions.put(item, 115);
                } else if ("邀请回答".equals(item)) {
                    actions.put(item, 105);
                } else if ("采纳".equals(item) && type == 2 && solveStatus == 0) {
                    actions.put(item, 104);
                } else if ("删除".equals(item)) {
                    actions.put(item, 107);
                }
            }
        }
        if (allowDel == 1) {
            actions.put("删除", 107);
        }

        int padding = DensityUtil.dip2px(activity, 14);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (Map.Entry<String, Integer> action : actions.entrySet()) {
            root.addView(option(action.getKey(), padding, v -> {
                handler.sendEmptyMessage(action.getValue());
                dismiss();
            }));
        }
        root.addView(option("取消", padding, v -> dismiss()));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private TextView option(String text, int padding, View.OnClickListener listener) {
        TextView tv = new TextView(mActivity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#262626"));
        tv.setPadding(padding, padding, padding, padding);
        tv.setOnClickListener(listener);
        return tv;
    }

    public void myShow() {
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
