/*
 * Declares what the manager screen and its presenter exchange: a list load and a single-id removal
 * for one group, each answered by a success or a failure-with-message callback.
 */
package com.melnono.oa.ui.home.im.groupmanagement.setmanager;

import com.melnono.oa.manage.entity.im.entity.GroupManagerCollectionEntity;

/**
 * <p>类描述：[ 设置群管理员 ]</p>
 */
public class ISettingGroupManagerContract {
    interface View{
        void queryGroupManagerDataSuccess(GroupManagerCollectionEntity groupManagerCollectionEntity);
        void queryGroupManagerDataFailure(String msg);
        void deleteGroupManagerSyccess();
        void deleteGroupManagerFailure(String msg);
    }
    interface Presenter{
        void getGroupManagerList(Long groupId);
        void deleteGroupManager(Long groupId,Long id);
    }
}
