/*
 * Pairs each of the group management presenter's two requests with a success callback carrying the
 * entity and a failure callback carrying a message string.
 */
package com.melnono.oa.ui.home.im.groupmanagement;

import com.melnono.oa.manage.entity.im.entity.BanInfoEntity;
import com.melnono.oa.manage.entity.im.entity.GroupManagerCollectionEntity;

public interface IGroupManagementContract {
    interface View {
        void getBanInfoSuccess(BanInfoEntity banInfoEntity);
        void getBanInfoFailure(String msg);
        void getGroupManagerListSuccess(GroupManagerCollectionEntity groupManagerCollectionEntity);
        void getGroupManagerListFailure(String msg);
    }

    interface Presenter {
        void getBanInfo(Long groupId);
        void getGroupManagerList(Long groupId);
    }
}
