/*
 * Callback for friend deletion: a bare success signal, or an error message.
 */
package com.melnono.oa.manage.service.impl.im.friend.deleteFriend;

public interface IMDeleteFriendListener {

    void success();

    void failure(String Message);

}
