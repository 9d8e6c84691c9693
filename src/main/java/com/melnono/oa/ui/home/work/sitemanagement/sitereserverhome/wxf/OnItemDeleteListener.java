/*
 * Callback through which a deletion is reported by the item's name.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

public interface OnItemDeleteListener {
    void onItemDelete(String name);
}
