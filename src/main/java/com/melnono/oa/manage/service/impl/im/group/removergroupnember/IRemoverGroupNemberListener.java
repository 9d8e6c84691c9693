/*
 * Callback pair that reports whether removing group members succeeded or failed with a message.
 */
package com.melnono.oa.manage.service.impl.im.group.removergroupnember;

public interface IRemoverGroupNemberListener {
    public void success();
    public void failure(String err);
}
