/*
 * Groups the callback interfaces for GroupManagerService, one per request, each pairing a success
 * method with a failure method that carries an error message.
 */
package com.melnono.oa.manage.service.impl.im.group.groupmanager;

import com.melnono.oa.manage.entity.im.entity.GroupManagerCollectionEntity;
import com.melnono.oa.manage.entity.im.entity.GroupManagerEntity;

import java.util.List;

public interface IGroupManagerListener {
    interface IGetGroupManagerList {
        void success(GroupManagerCollectionEntity groupManagerCollectionEntity);
        void failure(String msg);
    }
    interface IAddGroupManagerList {
        void success();
        void failure(String msg);
    }
    interface IDeleteGroupManagerList {
        void success();
        void failure(String msg);
    }
    /**
     * success receives the list exactly as taken from the response's normalMemberList.
     */
    interface IGroupNormalMemberList {
        void success(List<GroupManagerEntity> normalMemberEntities);
        void failure(String msg);
    }
}
