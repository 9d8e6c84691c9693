package com.melnono.oa.ui.home.work.videomeetingmanage;

/**
 * <p>
 * 实现该接口判断软键盘是否显示， 如果在 Activity 中实现，则在 onCreate() 方法内调用
 * 如果在 Fragmen中实现，则在 onViewCreated() 方法内调用
 */
public interface IOnSoftKeyWordShowListener {
    /**
     * <p>
     * 是否显示软键盘
     *
     * @param hasShow
     */
    void hasShow(boolean hasShow);
}
