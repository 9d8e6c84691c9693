/*
 * Connects the group detail screen to five IM group services. Each public method puts the group id
 * into a request, passes it to one service with an anonymous listener, and sends the success or
 * failure back to the attached view. The constructor creates the services once, and every later
 * call reuses them. Each callback checks mView, so a result that arrives when no view is attached
 * is dropped. The methods share no state besides the service instances, so they can be called in
 * any order.
 */
package com.melnono.oa.ui.home.im.groupdetail;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.ConstantIdEntity;
import com.melnono.oa.manage.entity.im.entity.QueryGroupInfoEntity;
import com.melnono.oa.manage.entity.im.request.IMDeleteGroupRequest;
import com.melnono.oa.manage.entity.im.request.IMQueryGroupInfoRequest;
import com.melnono.oa.manage.entity.im.request.IMQuerynemberListRequest;
import com.melnono.oa.manage.entity.im.response.IMQuerynemberListResponse;
import com.melnono.oa.manage.service.impl.im.group.deletegroup.DeleteGroupService;
import com.melnono.oa.manage.service.impl.im.group.deletegroup.IDeleteGroupListener;
import com.melnono.oa.manage.service.impl.im.group.leavegroup.ILeaveGroupListener;
import com.melnono.oa.manage.service.impl.im.group.leavegroup.LeaveGroupService;
import com.melnono.oa.manage.service.impl.im.group.querygroupinfo.IQueryGroupInfoListener;
import com.melnono.oa.manage.service.impl.im.group.querygroupinfo.QueryGroupInfoService;
import com.melnono.oa.manage.service.impl.im.group.queryidentity.IQueryIdentityListener;
import com.melnono.oa.manage.service.impl.im.group.queryidentity.QueryIdentityService;
import com.melnono.oa.manage.service.impl.im.group.querynemberlist.IQuerynemberListListener;
import com.melnono.oa.manage.service.impl.im.group.querynemberlist.QuerynemberListService;
import com.melnono.oa.ui.base.BasePresenter;

/**
 * 聊天详情
 */
public class IMGroupDetailPresenter extends BasePresenter<IMGroupDetailContract.View> implements IMGroupDetailContract.Presenter {
    /**
     * These service instances are created in the constructor and kept for the presenter's
     * lifetime; nothing in this class replaces or releases them.
     */
    private QueryGroupInfoService queryGroupInfoService;
    private QuerynemberListService querynemberListService;
    private LeaveGroupService leaveGroupService;
    private DeleteGroupService deleteGroupService;
    private QueryIdentityService queryIdentityService;


    public IMGroupDetailPresenter(Activity context) {
        super(context);
        queryGroupInfoService = new QueryGroupInfoService();
        querynemberListService = new QuerynemberListService();
        leaveGroupService = new LeaveGroupService();
        deleteGroupService = new DeleteGroupService();
        queryIdentityService = new QueryIdentityService();
    }

    @Override
    public void getGroupDataById(Long gruopId) {
        IMQueryGroupInfoRequest query = new IMQueryGroupInfoRequest();
        query.groupId = gruopId;
        queryGroupInfoService.queryGroupInfo(query, new IQueryGroupInfoListener() {
            @Override
            public void queryGroupInfoSuccess(QueryGroupInfoEntity queryGroupInfoEntity) {
                if (mView != null) {
                    mView.getGroupDataByIdSuccess(queryGroupInfoEntity);
                }
            }

            @Override
            public void queryGroupInfoFailure(String msg) {
                if (mView != null) {
                    mView.getGroupDataByIdFailure(msg);
                }
            }
        });
    }

    @Override
    public void getGroupMemberDataById(Long gruopId) {
        IMQuerynemberListRequest queryNember = new IMQuerynemberListRequest();
        queryNember.groupId = gruopId;
        querynemberListService.queryGroupNemberList(queryNember, new IQuerynemberListListener() {
            @Override
            public void success(IMQuerynemberListResponse response) {
                // Checking mView here and in every other callback means a reply that comes back
                // after the screen has gone updates nothing.
                if (mView != null) {
                    // Only the member list from the response reaches the view; the rest of the
                    // response object is ignored.
                    mView.getGroupMemberDataByIdSuccess(response.imFriendEntityList);
                }
            }

            @Override
            public void failure(String msg) {
                if (mView != null) {
                    mView.getGroupMemberDataByIdFailure(msg);
                }
            }
        });
    }

    @Override
    public void deleteOrLeave(boolean isCrete, final Long groupId) {
        // The group id travels in an IMDeleteGroupRequest; both services take their listener
        // first and the request second. The owner dissolves the group, anyone else leaves it.
        IMDeleteGroupRequest query = new IMDeleteGroupRequest();
        query.groupId = groupId;
        // The view gets the same deleteOrLeaveSuccess / deleteOrLeaveFailure callbacks on either
        // path, so it cannot tell which of the two operations ran.
        if (isCrete) {
            deleteGroupService.deleteGroup(new IDeleteGroupListener() {
                @Override
                public void success() {
                    if (mView != null) {
                        mView.deleteOrLeaveSuccess();
                    }
                }

                @Override
                public void failure(String msg) {
                    if (mView != null) {
                        mView.deleteOrLeaveFailure(msg);
                    }
                }
            }, query);
            // Without this return, a creator would also fall through to leaveGroup, which sends a
            // second request and fires a second success or failure callback.
            return;
        }
        leaveGroupService.leaveGroup(new ILeaveGroupListener() {
            @Override
            public void success() {
                if (mView != null) {
                    mView.deleteOrLeaveSuccess();
                }
            }

            @Override
            public void failure(String msg) {
                if (mView != null) {
                    mView.deleteOrLeaveFailure(msg);
                }
            }
        }, query);
    }




    @Override
    public void userIdentityOfGroup(Long gruopId) {
        IMDeleteGroupRequest query = new IMDeleteGroupRequest();
        query.groupId = gruopId;
        queryIdentityService.queryIdentity(new IQueryIdentityListener() {
            @Override
            public void success(ConstantIdEntity response) {
                if (mView != null) {
                    mView.userIdentityOfGroupSuccess(response);
                }
            }

            @Override
            public void failure(String msg) {
                if (mView != null) {
                    mView.getGroupDataByIdFailure(msg);
                }
            }
        }, query);
    }



}
