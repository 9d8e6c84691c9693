/*
 * Declares the view callbacks and the presenter operations for the friend-selection screen: the
 * view calls a presenter method, and the presenter issues a request and answers through one
 * success or failure method on the view. Some operations share callbacks. Group members arrive
 * through the friend-list pair, and member removal reports through the invite pair.
 */
package com.melnono.oa.ui.home.im.imselectfriend;

import com.melnono.oa.manage.entity.im.entity.GroupManagerEntity;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.im.request.IMInviteFriendGroupRequest;
import com.melnono.oa.manage.entity.im.request.IMRemoverGroupMemberRequest;

import java.util.List;

public class IMSelectFriendContract {
    interface View {
        //获取好友列表数据成功
        void getUserFriendDataSuccess(List<IMFriendEntity> imFriendEntityList);

        //获取好友列表数据失败
        void getUserFriendDataFailure(String errorMsg);

        //邀请好友进群聊成功
        void inviteFriendIntoGroupSuccess();

        //邀请好友进群聊失败
        void inviteFriendIntoGroupFailure(String errorMsg);

        //加为管理失败
        void addGroupManageMemberFailure(String errorMsg);

        //加为管理成功
        void addGroupManageMemberSuccess();

        //获取普通群成员失败
        void getNormalGroupMemberFailure(String errorMsg);

        //获取普通群成员成功
        void getNormalGroupMemberSuccess(List<GroupManagerEntity> normalMemberList);


    }

    /**
     * Both nested interfaces are package-private, so only code in this package can implement or
     * use them.
     */
    interface Presenter {
        void getUserFriendData();

        void inviteFriendIntoGroup(IMInviteFriendGroupRequest imInviteFriendGroupRequest);

        /**
         * 判断userid是否在管理人员里,如果存在，将其从管理人员里删除后在删除群组成员
         * @param imRemoverGroupNemberRequest
         */
        void removeGroupMember(IMRemoverGroupMemberRequest imRemoverGroupNemberRequest);

        void getGroupMember(Long groupId);

        void addGroupManageMember(Long groupId, List<Long> userIdList);

        //普通群获取群员信息
        void getNormalGroupMember(Long groupId);

    }
}
