/*
 * Defines the view and presenter sides of the staff-picking screen. The presenter takes four
 * requests (load a node's data, follow a user, add an IM friend, invite into a group), and the
 * view answers each one through a success and failure pair.
 */
package com.melnono.oa.ui.commonui.newselectstaff;

import com.melnono.oa.manage.entity.im.request.IMInviteFriendGroupRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;

import java.util.List;

public interface INewSelectStaffContract {
    interface INewSelectStaffView{
        /**
         * Receives the organization list, the followed users and the staff for nodeId in a single
         * call; the presenter passes null for any of the three lists whose request failed.
         */
        void getDataSuccess(List<OrganizationListResponse.OrganizationListItem> organizationListItemList, List<FollowDataResponse.FollowDataItem> followDataItemList, List<FollowDataResponse.FollowDataItem> followDataItemStaffList, int nodeId);
        void getDataFailure(String errorMsg);   //获取数据失败

        void followStaffSuccess(String  message);   //添加好友成功
        void followStaffFailure(String errorMsg);   //添加好友失败

        void addIMFriendSuccess(Integer status);    //添加IM好友验证模式
        void addIMFriendFailure(String errorMsg);   //添加IM好友失败

        void inviteFriendIntoGroupSuccess();    //邀请朋友进群成功
        void inviteFriendIntoGroupFailure(String errorMsg);   //邀请朋友进群失败
    }

    interface INewSelectStaffPresenter{
        void getData(int nodeId);
        void followStaff(long followUserId);    //好友关注
        void addIMFriend(Long followUserId);    //IM 添加好友
        void inviteFriendIntoGroup(IMInviteFriendGroupRequest imInviteFriendGroupRequest);  //邀请朋友加入群
    }
}
