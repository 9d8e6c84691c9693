/*
 * Talks to the IM service about a group's managers: it lists managers, adds or removes them, and
 * lists the group's normal members. Callers reach it only through getInstance, since the
 * constructor is private and the single instance is created when the class loads. Each method
 * builds or takes a request, gets a Call from ServiceFactory's IM service, runs it with
 * httpRequest and forwards either the parsed result or the NetError's message to the matching
 * nested listener of IGroupManagerListener. The instance holds no other state, so calls do not
 * depend on each other's order.
 */
package com.melnono.oa.manage.service.impl.im.group.groupmanager;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.AddGroupManagerRequest;
import com.melnono.oa.manage.entity.im.request.CurrentNoticeRequest;
import com.melnono.oa.manage.entity.im.response.GroupManagerListResponse;
import com.melnono.oa.manage.entity.im.response.GroupNormalMemberResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

public class GroupManagerService{

    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static GroupManagerService groupManagerService = new GroupManagerService();
    private GroupManagerService() {

    }
    public static GroupManagerService getInstance() {
        return groupManagerService;
    }



    /**
     * Sends the group id in a CurrentNoticeRequest and hands the listener the
     * GroupManagerCollectionEntity from the response.
     */
    public void getGroupManagerData(Long groupId, IGroupManagerListener.IGetGroupManagerList iGroupManagerListener){
        CurrentNoticeRequest request = new CurrentNoticeRequest();
        request.groupId = groupId;
        Call call = ServiceFactory.getInstance().getImService().getGroupManagerList(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call c) {
                // If the response is not a GroupManagerListResponse, this cast throws
                // ClassCastException.
                GroupManagerListResponse listResponse = (GroupManagerListResponse) response;

                if(iGroupManagerListener != null) {
                    iGroupManagerListener.success(listResponse.groupManagerCollectionEntity);
                }
            }

            @Override
            public void onFailure(NetError netError, Call c) {
                if(iGroupManagerListener != null) {
                    iGroupManagerListener.failure(netError.getmServerMessage());
                }
            }
        });
    }
    /**
     * Sends the caller's AddGroupManagerRequest unchanged; the response body is ignored, and the
     * listener only learns of success or the NetError's message.
     */
    public void addGroupManagerData(AddGroupManagerRequest addGroupManagerRequest, IGroupManagerListener.IAddGroupManagerList iAddGroupManagerList){

        Call call = ServiceFactory.getInstance().getImService().addGroupManagerList(addGroupManagerRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call c) {

                if(iAddGroupManagerList != null) {
                    iAddGroupManagerList.success();
                }
            }

            @Override
            public void onFailure(NetError netError, Call c) {
                if(iAddGroupManagerList != null) {
                    iAddGroupManagerList.failure(netError.getmServerMessage());
                }
            }
        });
    }
    /**
     * Reuses AddGroupManagerRequest for removal, so a caller fills the same request type as for
     * adding; only the IM service call differs from addGroupManagerData.
     */
    public void deleteGroupManagerData(AddGroupManagerRequest addGroupManagerRequest, IGroupManagerListener.IDeleteGroupManagerList iDeleteGroupManagerList){

        Call call = ServiceFactory.getInstance().getImService().deleteGroupManagerList(addGroupManagerRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call c) {

                if(iDeleteGroupManagerList != null) {
                    iDeleteGroupManagerList.success();
                }
            }

            @Override
            public void onFailure(NetError netError, Call c) {
                if(iDeleteGroupManagerList != null) {
                    iDeleteGroupManagerList.failure(netError.getmServerMessage());
                }
            }
        });
    }
    /**
     * Uses the same group-id request as getGroupManagerData but a different IM service call; the
     * listener receives normalMemberList as a list of GroupManagerEntity.
     */
    public void getNoramlGroupMemberData(Long groupId, IGroupManagerListener.IGroupNormalMemberList iGroupNormalMemberList){

        CurrentNoticeRequest request = new CurrentNoticeRequest();
        request.groupId = groupId;
        Call call = ServiceFactory.getInstance().getImService().getGroupNormalMember(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call c) {
                GroupNormalMemberResponse normalMemberResponse = (GroupNormalMemberResponse) response;

                // Every listener in this class may be null, in which case the result is dropped.
                if(iGroupNormalMemberList != null) {
                    iGroupNormalMemberList.success(normalMemberResponse.normalMemberList);
                }
            }

            @Override
            public void onFailure(NetError netError, Call c) {
                if(iGroupNormalMemberList != null) {
                    iGroupNormalMemberList.failure(netError.getmServerMessage());
                }
            }
        });
    }
}
