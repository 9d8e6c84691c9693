/*
 * Callback pair reporting a ban change's success or an error message.
 */
package com.melnono.oa.manage.service.impl.im.group.groupban;

public interface IGroupBanListener {
    void success();
    void failure(String msg);
}
