/*
 * Callbacks for an invite-to-group request: plain success, or failure carrying the server's
 * message.
 */
package com.melnono.oa.manage.service.impl.im.group.invitefriendtogroup;

public interface InviteFriendToGroupListener {
    void success();
    void failure(String mServerMessage);
}
