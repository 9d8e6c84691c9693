/*
 * Receives the friend list from a query, or the server's error message when the query fails.
 */
package com.melnono.oa.manage.service.impl.im.friend.queryfriendlist;

import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;

import java.util.List;

public interface IMQueryFriendListListener {

    void success(List<IMFriendEntity> friendEntityList);

    void failure(String Message);

}
