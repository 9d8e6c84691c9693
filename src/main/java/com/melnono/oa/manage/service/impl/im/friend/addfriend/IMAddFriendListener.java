/*
 * Callback through which an add-friend request reports a session id or an error message.
 */
package com.melnono.oa.manage.service.impl.im.friend.addfriend;

public interface IMAddFriendListener {

    /**
     * 添加好友成功
     */
    void success(Integer sessionId);

    /**
     * 添加好友失败
     */
    void failure(String message);
}
