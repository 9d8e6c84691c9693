package com.melnono.oa.manage.service.impl.approve;

/**
 * Callback pair with no payload on success and only a message string on failure.
 */
public interface IApplyViewListener {
    void success();
    void failure(String msg);
}
