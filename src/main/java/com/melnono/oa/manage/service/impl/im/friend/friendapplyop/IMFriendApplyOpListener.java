/*
 * Callback for acting on a friend application: bare success or error message.
 */
package com.melnono.oa.manage.service.impl.im.friend.friendapplyop;

public interface IMFriendApplyOpListener {

    void success();

    void failure(String Message);

}
