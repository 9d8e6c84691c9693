/*
 * Callback for event entry submission: success, or a failure message string.
 */
package com.melnono.oa.manage.service.impl.recordevent;

/**
 * 事从录入接口
 */

public interface RecordEventListener {
    void success();
    void failure(String msg);
}
