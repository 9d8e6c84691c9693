package com.melnono.oa.manage.service.impl.staffinfo;

/**
 * 刷新个人信息Listener
 */
public interface IStaffInfoListener {
    /**
     * 刷新个人信息Success
     */
    void staffInfoListenerSuccess();

    /**
     * 刷新个人信息Failure
     */
    void staffInfoListenerFailure();
}
