/*
 * Callback pair telling a caller whether the email switch submission succeeded.
 */
package com.melnono.oa.manage.service.impl.emailswich;

/**
 * Purpose: 邮箱开启/关闭提交监听器;
 */
public interface EmailSwitchListener {
    void commitSuccess();

    void commitFailure();
}
