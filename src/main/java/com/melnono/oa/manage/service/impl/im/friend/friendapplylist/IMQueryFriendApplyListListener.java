/*
 * Receives the friend-application list from a query, or the server's error message on failure.
 */
package com.melnono.oa.manage.service.impl.im.friend.friendapplylist;

import com.melnono.oa.manage.entity.im.entity.IMFrinedApplyEntity;

import java.util.List;

public interface IMQueryFriendApplyListListener {

    void success(List<IMFrinedApplyEntity> friendEntityList);

    void failure(String Message);

}
