package com.melnono.oa.ui.view.calendar.enumeration;

/**
 * 选中日期变化的原因
 */
public enum DateChangeBehavior {
    /**
     * 日历初次显示
     */
    INITIALIZE,
    /**
     * 翻页
     */
    PAGE,
    /**
     * 点击日期
     */
    CLICK
}
