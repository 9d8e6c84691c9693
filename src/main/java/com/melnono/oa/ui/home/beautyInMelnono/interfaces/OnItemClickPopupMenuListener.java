/*
 * Callback for the popup menu actions on a list row: collect, copy, translate, or hide the
 * translation, each given the row's position.
 */
package com.melnono.oa.ui.home.beautyInMelnono.interfaces;

public interface OnItemClickPopupMenuListener {
    /**
     * 收藏
     */
    void onItemClickCollection(int position);

    /**
     * 复制
     */
    void onItemClickCopy(int position);

    /**
     * 翻译
     */
    void onItemClickTranslation(int position);

    /**
     * 取消翻译
     */
    void onItemClickHideTranslation(int position);
}
