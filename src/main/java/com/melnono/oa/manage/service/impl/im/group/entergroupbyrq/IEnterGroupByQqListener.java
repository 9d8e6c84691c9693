/*
 * Callback pair receiving the entered group's name or an error message.
 */
package com.melnono.oa.manage.service.impl.im.group.entergroupbyrq;

public interface IEnterGroupByQqListener {
    void success(String data);
    void failure(String msg);
}
