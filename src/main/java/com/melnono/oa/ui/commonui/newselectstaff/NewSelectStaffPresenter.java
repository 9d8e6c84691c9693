/*
 * Loads the data for one organization node by chaining three requests (organization list, then
 * staff, then followed users) and reports all three together through a single getDataSuccess call.
 * Each step saves its result in one of the Temp fields and starts the next step from its callback,
 * so these fields carry state along the chain and are read only at its end. Following a user first
 * fetches the user's details to reject duplicates, while the IM friend and group invite calls
 * forward straight to their services. Every callback checks mView before use, so results that
 * arrive with no attached view are dropped.
 */
package com.melnono.oa.ui.commonui.newselectstaff;

import android.app.Activity;

import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.im.request.IMAddFriendRequest;
import com.melnono.oa.manage.entity.im.request.IMInviteFriendGroupRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.follow.FollowCustomService;
import com.melnono.oa.manage.service.impl.follow.IFollowDataListener;
import com.melnono.oa.manage.service.impl.follow.IOrganizationListListener;
import com.melnono.oa.manage.service.impl.follow.IStaffDetaiListener;
import com.melnono.oa.manage.service.impl.follow.StaffDetailService;
import com.melnono.oa.manage.service.impl.follow.newfollow.NewFollowDataService;
import com.melnono.oa.manage.service.impl.follow.newfollow.NewOrganizationListService;
import com.melnono.oa.manage.service.impl.follow.newfollow.NewStaffDataService;
import com.melnono.oa.manage.service.impl.im.friend.addfriend.IMAddFriendListener;
import com.melnono.oa.manage.service.impl.im.friend.addfriend.IMAddFriendService;
import com.melnono.oa.manage.service.impl.im.group.invitefriendtogroup.InviteFriendToGroupListener;
import com.melnono.oa.manage.service.impl.im.group.invitefriendtogroup.InviteFriendToGroupService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewSelectStaffPresenter extends BasePresenter<INewSelectStaffContract.INewSelectStaffView> implements INewSelectStaffContract.INewSelectStaffPresenter {

    private NewFollowDataService newFollowDataService = new NewFollowDataService();
    private NewOrganizationListService newOrganizationListService = new NewOrganizationListService();
    private NewStaffDataService newStaffDataService = new NewStaffDataService();
    private FollowCustomService followCustomService = new FollowCustomService();
    private StaffDetailService staffDetailService = new StaffDetailService();
    private IMAddFriendService imAddFriendService = new IMAddFriendService();
    private InviteFriendToGroupService inviteFriendToGroupService = new InviteFriendToGroupService();

    /**
     * Results of the chain's earlier steps; each is null when its request failed, and a run that
     * reaches the end overwrites all three.
     */
    private List<OrganizationListResponse.OrganizationListItem> organizationListItemListTemp;
    private List<FollowDataResponse.FollowDataItem> followDataItemListTemp;
    private List<FollowDataResponse.FollowDataItem> followDataItemStaffTemp;


    public NewSelectStaffPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Second step: fetches staff for nodeId and moves on to the followed-user step on either
     * outcome, so a staff failure only leaves followDataItemStaffTemp null.
     */
    private void getLastStaffListInfo(final int nodeId){
        if (newStaffDataService != null) {
            newStaffDataService.getAllStaffData (nodeId, new IFollowDataListener() {
                @Override
                public void success(List<FollowDataResponse.FollowDataItem> followDataItemList, Boolean isEnableLoad) {
                    followDataItemStaffTemp = followDataItemList ;

                    obtainFollowListData(nodeId);
                }

                @Override
                public void failure(NetError netError) {
                    followDataItemStaffTemp = null ;

                    obtainFollowListData(nodeId);
                }
            }, null, false);
        }
    }

    /**
     * Stand-alone staff lookup for several nodes that bypasses the chain and the Temp fields,
     * forwarding both outcomes to the caller's listener; a null listener throws
     * NullPointerException when the response arrives.
     */
    public void getStaffListInfo(List<Integer> nodeIds,final IFollowDataListener followDataListener){
        if (newStaffDataService != null) {
            newStaffDataService.getAllStaffDataNew(nodeIds,new IFollowDataListener() {
                @Override
                public void success(List<FollowDataResponse.FollowDataItem> followDataItemList, Boolean isEnableLoad) {
                    followDataListener.success(followDataItemList,isEnableLoad);
                }

                @Override
                public void failure(NetError netError) {
                    followDataListener.failure(netError);
                }
            });
        }
    }

    /**
     * Last step: fetches followed users and calls getDataSuccess even on failure, after setting
     * the followed list to null. A failed load here is therefore reported as success with a null
     * list, never through getDataFailure.
     */
    private void obtainFollowListData(final int nodeId){
        if (newFollowDataService != null){
            newFollowDataService.getAllFollowData(new IFollowDataListener() {
                @Override
                public void success(List<FollowDataResponse.FollowDataItem> followDataItemList, Boolean isEnableLoad) {
                    NewSelectStaffPresenter.this.followDataItemListTemp = followDataItemList ;

                    if (mView != null){
                        mView.getDataSuccess(organizationListItemListTemp,followDataItemListTemp,followDataItemStaffTemp,nodeId);
                    }
                }

                @Override
                public void failure(NetError netError) {

                    followDataItemListTemp =null ;

                    if (mView != null){
                        mView.getDataSuccess(organizationListItemListTemp,followDataItemListTemp,followDataItemStaffTemp,nodeId);
                    }
                }
            });
        }
    }

    @Override
    public void getData(final int nodeId) {
        if (newOrganizationListService != null){
            newOrganizationListService.getOrganizationList(nodeId,new IOrganizationListListener() {
                @Override
                public void success(List<OrganizationListResponse.OrganizationListItem> organizationListItemList) {
                    organizationListItemListTemp = organizationListItemList ;

                    getLastStaffListInfo(nodeId);
                }

                @Override
                public void failure(NetError netError) {

                    String serverMsg= netError.getmServerMessage();
                    // Only a server message equal to the not-connected text (network not
                    // connected, please retry) stops the chain with getDataFailure. Any other
                    // failure, including a null message, continues with a null organization list
                    // so that staff and followed users still load.
                    if (serverMsg != null &&
                            serverMsg.equals("网络未连接，请连接后重试")){
                        if (mView != null){
                            mView.getDataFailure(serverMsg);
                        }
                    }else {
                        organizationListItemListTemp =null;
                        getLastStaffListInfo(nodeId);
                    }

                }
            });
        }
    }

    @Override
    public void followStaff(final long  followUserId) {
        staffDetailService.getStaffDetailInfo(followUserId, new IStaffDetaiListener() {
            @Override
            public void getStaffDetailInfoSuccess(final FollowDataResponse.FollowDataItem followDataItem) {   //获取详情信息
                if (followDataItem != null &&
                        followDataItem.followed == 1){   //已经添加该好友
                    if (mView != null){
                        mView.followStaffFailure(followDataItem.name + "已经在好友列表，请勿重复添加！");
                    }
                }else {
                    followCustomService.commitFollowCustom(followUserId, new ICustomRequestListener() {
                        @Override
                        public void requestSuccess() {  //关注好友成功
                            if (mView != null){
                                // FOLLOW_SUCCESS_EVENT is posted only when a view is attached,
                                // because it sits inside the mView check, and it goes out before
                                // the view gets its message.
                                EventBus.getDefault().post(new EventBusEntity("FOLLOW_SUCCESS_EVENT",null));

                                // With a null detail item the name part is empty, so the message
                                // reads with nothing between its two fixed parts.
                                mView.followStaffSuccess("您已成功添加" +(followDataItem != null ? followDataItem.name : "")+ "为好友");
                            }
                        }

                        @Override
                        public void requestFailure(NetError netError) {     //关注好友失败
                            if (mView != null){
                                mView.followStaffFailure(netError.getmServerMessage());
                            }
                        }
                    },true);
                }
            }

            @Override
            public void getStaffDetailInfoFailure(String errorMsg) { //获取详情失败
                if (mView != null){
                    mView.followStaffFailure(errorMsg);
                }
            }
        });
    }

    @Override
    public void addIMFriend(Long followUserId) {
        // Builds the request from the target user and a fixed greeting meaning add friend; the
        // status the service returns goes to the view unchanged.
        IMAddFriendRequest imAddFriendRequest = new IMAddFriendRequest();
        imAddFriendRequest.toUserId = followUserId;
        imAddFriendRequest.msg = "添加好友";
        imAddFriendService.addFriend(imAddFriendRequest, new IMAddFriendListener() {
            @Override
            public void success(Integer status) {
                if (mView != null){
                    mView.addIMFriendSuccess(status);
                }
            }

            @Override
            public void failure(String errorMsg) {
                if (mView != null){
                    mView.addIMFriendFailure(errorMsg);
                }
            }
        });

    }

    @Override
    public void inviteFriendIntoGroup(IMInviteFriendGroupRequest imInviteFriendGroupRequest) {

        // The request is handed over untouched as the trailing argument; only success, or the
        // error text, comes back to the view.
        inviteFriendToGroupService.inviteFriendToGroup(new InviteFriendToGroupListener() {
            @Override
            public void success() {
                if (mView != null){
                    mView.inviteFriendIntoGroupSuccess();
                }
            }

            @Override
            public void failure(String errorMsg) {
                if (mView != null){
                    mView.inviteFriendIntoGroupFailure(errorMsg);
                }
            }
        },imInviteFriendGroupRequest);

    }

}
