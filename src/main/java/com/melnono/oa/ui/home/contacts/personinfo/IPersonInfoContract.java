/*
 * Pairs the presenter and view sides of the person-detail screen. Each request the presenter
 * starts has one matching Success and one Failure method on the view: following, loading the
 * profile, adding or checking a friend, answering a friend application and building a chat
 * relation. Failures carry an error message string. The addFriend and checkRelation successes also
 * carry an Integer status.
 */
package com.melnono.oa.ui.home.contacts.personinfo;

import com.melnono.oa.manage.entity.response.FollowDataResponse;

public interface IPersonInfoContract {

    interface IPersonInfoPresenter {
        void followPerson(long followUserId , boolean isOperateFollow);

        void obtainPersonalMsg(long userId);

        void addFriend(Long toUserId , String msg);

        void checkRelation(Long toUserId);
        // 同意添加好友请求
        void aggreeFriendApply(Long applyUserId,int aggreeStatus);
        // 建立聊天关系
        void buildRelation(final Long personId);


    }

    interface IPersonInfoView {
        void followPersonSuccess();

        void followPersonFailure(String errorMsg);

        void obtainPersonalMsgSuccess(FollowDataResponse.FollowDataItem response);

        void obtainPersonalMsgFailure(String errorMsg);

        void addFriendSuccess(Integer status);

        void addFriendFailure(String errorMsg);

        void checkRelationSuccess(Integer status);

        void checkRelationFailure(String errorMsg);

        void aggreeFriendApplySuccess();

        void aggreeFriendApplyFailure(String errorMsg);

        void buildRelationSuccess();

        void buildRelationFailure(String errorMsg);
    }
}
