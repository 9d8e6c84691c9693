/*
 * Callbacks for leaving a group: success, or failure with the server message.
 */
package com.melnono.oa.manage.service.impl.im.group.leavegroup;

public interface ILeaveGroupListener {
    void success();
    void failure(String mServerMessage);
}
