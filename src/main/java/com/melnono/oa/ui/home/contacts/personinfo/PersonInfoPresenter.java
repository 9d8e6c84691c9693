/*
 * Runs the person-detail actions for the view. Each public method builds a request where one is
 * needed, hands it to one of six service objects held by this presenter, and routes the listener
 * callback to the matching Success or Failure method of the view. Results reach the caller only
 * through those view callbacks. Every callback checks mView first, so a result that arrives while
 * no view is set is dropped without any notice.
 */
package com.melnono.oa.ui.home.contacts.personinfo;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.im.request.BuildRelationRequest;
import com.melnono.oa.manage.entity.im.request.IMAddFriendRequest;
import com.melnono.oa.manage.entity.im.request.IMApplyFriendOpRequest;
import com.melnono.oa.manage.entity.im.request.IMCheckRelationRequest;
import com.melnono.oa.manage.entity.im.response.IMCheckRelationResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.buildrelation.BuildRelationService;
import com.melnono.oa.manage.service.impl.buildrelation.IBuildRelationListener;
import com.melnono.oa.manage.service.impl.follow.FollowCustomService;
import com.melnono.oa.manage.service.impl.follow.IStaffDetaiListener;
import com.melnono.oa.manage.service.impl.follow.StaffDetailService;
import com.melnono.oa.manage.service.impl.im.friend.addfriend.IMAddFriendListener;
import com.melnono.oa.manage.service.impl.im.friend.addfriend.IMAddFriendService;
import com.melnono.oa.manage.service.impl.im.friend.checkrelation.CheckRelationService;
import com.melnono.oa.manage.service.impl.im.friend.checkrelation.ICheckRelationListener;
import com.melnono.oa.manage.service.impl.im.friend.friendapplyop.IMFriendApplyOpListener;
import com.melnono.oa.manage.service.impl.im.friend.friendapplyop.IMFriendApplyOpService;
import com.melnono.oa.ui.base.BasePresenter;

public class PersonInfoPresenter extends BasePresenter<IPersonInfoContract.IPersonInfoView>
        implements IPersonInfoContract.IPersonInfoPresenter {

    /**
     * One service per request kind, created with the presenter and reused for every call it makes.
     */
    private FollowCustomService followCustomService = new FollowCustomService();
    private StaffDetailService   staffDetailService = new StaffDetailService();
    private IMAddFriendService   imAddFriendService = new IMAddFriendService();
    private CheckRelationService checkRelationService = new CheckRelationService();
    private IMFriendApplyOpService imFriendApplyOpService = new IMFriendApplyOpService();
    private BuildRelationService buildRelationService = new BuildRelationService();


    /**
     * Only forwards the activity to BasePresenter.
     */
    public PersonInfoPresenter(Activity mActivity) {
        super(mActivity);
    }

    /**
     * 关注和取消关注
     *
     * @param needOperateuserId
     * @param isFollowPerson
     */
    @Override
    public void followPerson(long needOperateuserId, boolean isFollowPerson) {
        // isFollowPerson is forwarded unchanged as the last argument, after the listener, so this
        // method itself never branches on it.
        followCustomService.commitFollowCustom(needOperateuserId, new ICustomRequestListener() {

            @Override
            public void requestSuccess() {
                if(mView != null){
                    mView.followPersonSuccess();
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                if(mView != null){
                    // Only the server message from NetError reaches the view; no other error
                    // detail is passed on.
                    mView.followPersonFailure(netError.getmServerMessage());
                }
            }
        }, isFollowPerson);
    }

    /**
     * 获取用户个人信息
     *
     * @param userId
     */
    @Override
    public void obtainPersonalMsg(long userId) {
        staffDetailService.getStaffDetailInfo(userId, new IStaffDetaiListener() {
            @Override
            public void getStaffDetailInfoSuccess(FollowDataResponse.FollowDataItem response) {
                // A null response is ignored, so the view then gets neither the success nor the
                // failure callback. A non-null item is handed over as it is.
                if(mView != null && response != null){
                    mView.obtainPersonalMsgSuccess(response);
                }
            }

            @Override
            public void getStaffDetailInfoFailure(String response) {
                if(mView!=null){
                    mView.obtainPersonalMsgFailure(response);
                }
            }
        });
    }

    /**
     * 添加好友请求
     */
    @Override
    public void addFriend(Long toUserId , String msg) {

        // The request carries only the target user id and the message text, both copied as given
        // without checks.
        IMAddFriendRequest imAddFriendRequest = new IMAddFriendRequest();
        imAddFriendRequest.toUserId = toUserId;
        imAddFriendRequest.msg = msg;
        imAddFriendService.addFriend(imAddFriendRequest, new IMAddFriendListener() {
            @Override
            public void success(Integer status) {
                if(mView != null){
                    mView.addFriendSuccess(status);
                }
            }

            @Override
            public void failure(String errorMsg) {
                if(mView != null){
                    mView.addFriendFailure(errorMsg);
                }
            }
        });
    }

    @Override
    public void checkRelation(Long toUserId) {
        IMCheckRelationRequest imCheckRelationRequest = new IMCheckRelationRequest();
        imCheckRelationRequest.toUserId = toUserId;
        checkRelationService.checkRelation(imCheckRelationRequest, new ICheckRelationListener() {
            @Override
            public void success(IMCheckRelationResponse imCheckRelationResponse) {
                if(mView != null){
                    // The view receives only the data field of the response, the Integer status
                    // that the view then interprets.
                    mView.checkRelationSuccess(imCheckRelationResponse.data);
                }
            }

            @Override
            public void failure(String errorMsg) {
                if(mView != null){
                    mView.checkRelationFailure(errorMsg);
                }
            }
        });
    }

    /**
     * 同意添加好友请求
     * @param applyUserId
     * @param aggreeStatus
     */
    @Override
    public void aggreeFriendApply(Long applyUserId, int aggreeStatus) {
        // aggreeStatus is copied into op unchanged. Despite the method name, the same call
        // therefore carries whatever operation value the view passes, not only an agreement.
        IMApplyFriendOpRequest request = new IMApplyFriendOpRequest();
        request.toUserId = applyUserId;
        request.op = aggreeStatus;
        imFriendApplyOpService.applyFriendOp(request, new IMFriendApplyOpListener() {
            @Override
            public void success() {
                if(mView!=null){
                    mView.aggreeFriendApplySuccess();
                }
            }

            @Override
            public void failure(String errorMsg) {
                if(mView!=null){
                    mView.aggreeFriendApplyFailure(errorMsg);
                }
            }
        });
    }

    @Override
    public void buildRelation(final Long personId) {
        // Only toUserId is set on the request, and success reports no data, so the view learns
        // only that the call succeeded.
        BuildRelationRequest request = new BuildRelationRequest();
        request.toUserId = personId;

        buildRelationService.buildRelation(request, new IBuildRelationListener() {
            @Override
            public void success() {
                if(mView!=null){
                    mView.buildRelationSuccess();
                }
            }

            @Override
            public void failure(String errorMsg) {
                if(mView!=null){
                    mView.buildRelationFailure(errorMsg);
                }
            }
        });
    }
}
