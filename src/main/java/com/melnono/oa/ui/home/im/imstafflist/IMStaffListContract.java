/*
 * Pairs the view and presenter interfaces of the staff-list screen. Each Presenter request starts
 * one asynchronous call, and its outcome comes back to the View through a matching Success or
 * Failure method. The pairs cover friend applications, group members, the group list, agreeing to
 * an application and deleting one, and every failure carries only a message string.
 */
package com.melnono.oa.ui.home.im.imstafflist;

import com.melnono.oa.manage.entity.im.entity.GroupCellInfoEntity;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.im.entity.IMFrinedApplyEntity;

import java.util.List;

/**
 * Serves only to hold the two nested interfaces; both have no access modifier, so they are
 * package-private and can be implemented only inside this package.
 */
public class IMStaffListContract {
    //MVPView
    interface View{
        /**
         * 功能：获取好友申请记录
         */
        void getFriendApplyDataSuccess(List<IMFrinedApplyEntity> imFrinedApplyEntityList);
        //获取好友申请记录失败
        void getFriendApplyDataFailure(String msg);

        /**
         * 功能：获取群成员成功
         * @Param：imFriendEntityList 群成员列表
         */
        void getGroupNemberDataSuccess( List<IMFriendEntity> imFriendEntityList);
        //获取群成员，传入群ID 失败
        void getGroupNemberDataFailure(String msg);

        /**
         * 功能：查询群列表信息数据
         * @Param：groupCellInfoEntityList 群列表
         */
        void getGroupListInfoDataSuccess(List<GroupCellInfoEntity> groupCellInfoEntityList,boolean isAfresh);
        //查询群列表信息失败
        void getGroupListInfoDataFailure(String msg);

        /**
         * 功能：同意加好友请求
         * @Param：toUserId 目标的用户ID
         */
        void agreeAddFriendSuccess(long toUserId);
        //同意加好友请求失败
        void agreeAddFriendFailure(String msg);

        /**
         * 功能：删除申请列表
         * @Param：imFrinedApplyEntityDeleteTemp 被删除的申请记录
         */
        void deleteFriendApplySuccess( IMFrinedApplyEntity imFrinedApplyEntityDeleteTemp);
        //删除申请列表失败
        void deleteFriendApplyFailure(String msg);

    }
    //MVPPresenter
    interface Presenter{
        /**
         * 功能：获取好友申请记录
         */
        void getFriendApplyData();

        /**
         * 功能：获取群成员，传入群ID
         * @Param：groupId 群ID
         */
        void getGroupNemberData(Long groupId);

        /**
         * 功能：查询群列表信息数据
         * @Param：isAfresh 是否重新加载
         */
        void getGroupListInfoData(boolean isAfresh);

        /**
         * 功能：同意加好友请求
         * @Param：toUserId 目标的用户ID
         */
        void agreeAddFriend(Long toUserId);

        /**
         * 功能：删除申请列表
         * @Param：imFrinedApplyEntityDeleteTemp 要删除的申请记录
         */
        void deleteFriendApply( IMFrinedApplyEntity imFrinedApplyEntityDeleteTemp);
    }
}
