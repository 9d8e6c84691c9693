/*
 * Handles group notices on the server: marking notices as read, fetching one notice, and recalling
 * one. A single eagerly created instance is reached through getInstance. Each method fills a
 * request with the group id and notice ids, gets a Call from ServiceFactory's IM service and runs
 * it with httpRequest. readGroupNotice and getGroupNoticeById forward the result or the NetError's
 * message to nested IGroupNoticeListener callbacks, while recallGroupNotice takes no listener.
 */
package com.melnono.oa.manage.service.impl.im.group.groupnotice;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.GetNoticeByIdRequest;
import com.melnono.oa.manage.entity.im.request.ReadGroupNoticeRequest;
import com.melnono.oa.manage.entity.im.request.RecallGroupNoticeRequest;
import com.melnono.oa.manage.entity.im.response.GetGroupNoticeByIdResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import java.util.List;

import retrofit2.Call;

public class GroupNoticeService {

    /**
     * Created at class load; the private constructor below leaves getInstance as the only way to
     * obtain it.
     */
    private static GroupNoticeService groupNoticeService = new GroupNoticeService();

    private GroupNoticeService() {
    }

    public static GroupNoticeService getInstance() {
        return groupNoticeService;
    }

    /**
     * Marks the notices in noticeIdList as read within the given group in one request. The list
     * reference is placed into the request as passed, and the listener only learns of success or
     * the NetError's message.
     */
    public void readGroupNotice(Long groupId, List<Long> noticeIdList, IGroupNoticeListener.ReadGroupNotice readGroupNoticeListener) {
        ReadGroupNoticeRequest request = new ReadGroupNoticeRequest();
        request.groupId = groupId;
        request.noticeIdList = noticeIdList;
        Call readGroupNoticeCall = ServiceFactory.getInstance().getImService().readGroupNotice(request);
        ServiceFactory.getInstance().httpRequest(readGroupNoticeCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call c) {

                if(readGroupNoticeListener != null) {
                    readGroupNoticeListener.success();
                }
            }

            @Override
            public void onFailure(NetError netError, Call c) {
                if(readGroupNoticeListener != null) {
                    readGroupNoticeListener.failure(netError.getmServerMessage());
                }
            }
        });
    }


    /**
     * Looks up one notice by group id and notice id and gives the listener the
     * CurrentGroupNoticeEntity held in the response's data field.
     */
    public void getGroupNoticeById(Long groupId, Long noticeId, IGroupNoticeListener.GetGroupNoticeById getGroupNoticeByIdListener) {
        GetNoticeByIdRequest request = new GetNoticeByIdRequest();
        request.groupId = groupId;
        request.noticeId = noticeId;
        Call getGroupNoticeCall = ServiceFactory.getInstance().getImService().getGroupNoticeById(request);
        ServiceFactory.getInstance().httpRequest(getGroupNoticeCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call c) {
                // The cast throws ClassCastException if the response is not a
                // GetGroupNoticeByIdResponse.
                GetGroupNoticeByIdResponse getGroupNoticeByIdResponse = (GetGroupNoticeByIdResponse) response;

                if(getGroupNoticeByIdListener != null) {
                    getGroupNoticeByIdListener.success(getGroupNoticeByIdResponse.data);
                }
            }

            @Override
            public void onFailure(NetError netError, Call c) {
                if(getGroupNoticeByIdListener != null) {
                    getGroupNoticeByIdListener.failure(netError.getmServerMessage());
                }
            }
        });
    }

    /**
     * Sends the group id and notice id through the IM service's recallGroupNotice call; there is
     * no listener parameter, so the outcome is not passed to the caller.
     */
    public void recallGroupNotice(Long groupId, Long noticeId) {
        RecallGroupNoticeRequest recallGroupNoticeRequest = new RecallGroupNoticeRequest();
        recallGroupNoticeRequest.groupId = groupId;
        recallGroupNoticeRequest.noticeId = noticeId;
        Call recallGroupNoticeCall = ServiceFactory.getInstance().getImService().recallGroupNotice(recallGroupNoticeRequest);
        ServiceFactory.getInstance().httpRequest(recallGroupNoticeCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call c) {
            }

            @Override
            public void onFailure(NetError netError, Call c) {
            }
        });
    }

}
