/*
 * Two no-argument callbacks, one for a cancel result and one for a confirm result.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util;

public interface IOnSettingResultListener {
    void onCancel();
    void onConfirm();
}
