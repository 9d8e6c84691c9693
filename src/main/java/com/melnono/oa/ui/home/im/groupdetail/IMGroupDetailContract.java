/*
 * Declares the view and presenter pair for the group detail screen. Each presenter request takes
 * the group id as a Long and reports back through one success and one failure method on View,
 * where a failure carries a message string.
 */
package com.melnono.oa.ui.home.im.groupdetail;

import com.melnono.oa.manage.entity.entity.ConstantIdEntity;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.im.entity.QueryGroupInfoEntity;

import java.util.List;

/**
 * 群组详细信息
 */

public class IMGroupDetailContract {

    interface View {
        void getGroupDataByIdSuccess(QueryGroupInfoEntity queryGroupInfoEntity);

        void getGroupDataByIdFailure(String msg);

        /**
         * Delivers the group member list, not group data.
         */
        void getGroupMemberDataByIdSuccess(List<IMFriendEntity> queryGroupInfoEntity);

        void getGroupMemberDataByIdFailure(String msg);

        /**
         * 退出删除和解散群
         */
        void deleteOrLeaveSuccess();

        void deleteOrLeaveFailure(String msg);

        /**
         * The activity reads id 1 as owner and 1 or 2 as admin.
         */
        void userIdentityOfGroupSuccess(ConstantIdEntity constantIdEntity);

        void userIdentityOfGroupFailure(String msg);

    }

    interface Presenter {
        /**
         * 查询群信息
         */
        void getGroupDataById(Long groupId);

        /**
         * 获取群成员信息
         */
        void getGroupMemberDataById(Long groupId);

        /**
         * 退出删除和解散群
         */
        void deleteOrLeave(boolean isDeleteOrLeave, Long groupId);

        /**
         * 获取用户在群中身份
         */
        void userIdentityOfGroup(Long groupId);
    }
}
