package com.melnono.oa.ui.view.badgeview;

import android.view.View;

/**
 * 角标（未读数）
 */
public interface Badge {

    /**
     * @param badgeNum 大于 0 显示数字（超过 99 显示 99+），0 隐藏，小于 0 显示小圆点
     */
    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    /**
     * @param isSpValue true 时 size 按 sp，否则按 px
     */
    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setShowShadow(boolean showShadow);

    /**
     * 角标在目标控件中的位置，如 Gravity.END | Gravity.TOP
     */
    Badge setBadgeGravity(int gravity);

    /**
     * 角标离所在边的距离
     *
     * @param isDpValue true 时按 dp，否则按 px
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /**
     * 把角标显示在 targetView 上
     */
    Badge bindTarget(View targetView);

    /**
     * 设置后可以把角标拖离目标控件来清除
     */
    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    interface OnDragStateChangedListener {
        int STATE_START = 1;
        int STATE_DRAGGING = 2;
        int STATE_DRAGGING_OUT_OF_RANGE = 3;
        int STATE_CANCELED = 4;
        /**
         * 拖出范围后松手，角标已清除
         */
        int STATE_SUCCEED = 5;

        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
