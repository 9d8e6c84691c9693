/*
 * Callback that reports whether a group portrait update succeeded, or failed with a message.
 */
package com.melnono.oa.manage.service.impl.im.group.updategroupportrait;

public interface IUpdateGroupPortraitListener {
    public void success();
    public void failure(String err);
}
