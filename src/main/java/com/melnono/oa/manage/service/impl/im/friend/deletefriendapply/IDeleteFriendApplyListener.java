/*
 * Callback for deleting friend applications: bare success, or the server error message.
 */
package com.melnono.oa.manage.service.impl.im.friend.deletefriendapply;

public interface IDeleteFriendApplyListener {

    void success();

    void failure(String Message);

}
