package com.melnono.oa.ui.home.beautyInMelnono.interfaces;

/**
 * Called for both showing and hiding the keyboard; isShowing tells which.
 */
public interface OnKeyBoardStateListener {
    /**
     * 软键盘状态
     *
     * @param isShowing    是否显示
     * @param keyBoardSize 键盘高度
     * @param bottomHeight 所要调整位置的高度，比如评论框控件的高度
     */
    void onSoftKeyBoardState(boolean isShowing, int keyBoardSize, int bottomHeight);
}
