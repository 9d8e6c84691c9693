/*
 * Callbacks for removing users from a group's banned list: success, or failure with the server
 * message.
 */
package com.melnono.oa.manage.service.impl.im.group.removebanneduser;

public interface IRemoveBannedUserListener {
    void success();
    void failure(String mServerMessage);
}
