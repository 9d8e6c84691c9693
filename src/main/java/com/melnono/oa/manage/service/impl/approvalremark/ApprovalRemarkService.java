/*
 * Sends the four approval-remark requests (list, delete, add, modify) through the shared
 * ServiceFactory. Each method builds its request body and gets a retrofit Call from
 * getIehrService(). It then hands that Call to httpRequest together with an anonymous
 * IOAServiceListener, which relays the outcome to the caller's listener. Only the list request
 * passes a response body on; delete, add and modify report success with no data. Every relay
 * checks the caller's listener for null, so passing null still sends the request but drops its
 * result. The methods are synchronized on the service instance; the lock covers building and
 * submitting the call, and the anonymous callback methods themselves are not synchronized.
 */
package com.melnono.oa.manage.service.impl.approvalremark;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.ApprovalRemarkAddRequest;
import com.melnono.oa.manage.entity.request.IdRemarkRequest;
import com.melnono.oa.manage.entity.request.IdRequest;
import com.melnono.oa.manage.entity.response.ApprovalRemarkListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**审批常用语service
 */
public class ApprovalRemarkService {
    /**
     * 获取审批常用语列表
     * @param iApprovalRemarkListListener
     */
    synchronized public void getApprovalRemarkList(final IApprovalRemarkListListener iApprovalRemarkListListener) {
        //request
        Call apiCall = ServiceFactory.getInstance().getIehrService().approvalRemarkList();
        // The anonymous listener captures the final caller listener, so the result reaches whoever
        // asked even though it arrives through httpRequest's callback rather than as a return
        // value.
        ServiceFactory.getInstance().httpRequest(apiCall, new IOAServiceListener() {
            @SuppressWarnings("unchecked")
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The cast relies on httpRequest delivering an ApprovalRemarkListResponse for this
                // call; any other BaseResponse subtype would throw ClassCastException here, before
                // the caller's listener is reached.
                ApprovalRemarkListResponse approvalRemarkListResponse = (ApprovalRemarkListResponse) response;
                if(null != iApprovalRemarkListListener) iApprovalRemarkListListener.success(approvalRemarkListResponse);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if(null != iApprovalRemarkListListener) iApprovalRemarkListListener.failure(error);
            }
        });
    }

    /**
     * 删除一个审批建议
     * @param id
     * @param iApprovalRemarkDeleteListener
     */
    synchronized public void deleteApprovalRemark(Long id, final IApprovalRemarkDeleteListener iApprovalRemarkDeleteListener) {
        IdRequest idRequest = new IdRequest();
        // The id is copied into the body as given; a null Long is not rejected here and goes into
        // the request unchanged.
        idRequest.id = id;
        //request
        Call apiCall = ServiceFactory.getInstance().getIehrService().deleteApprovalRemark(idRequest);
        ServiceFactory.getInstance().httpRequest(apiCall, new IOAServiceListener() {
            @SuppressWarnings("unchecked")
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The response body is ignored, so the caller only learns that the delete
                // succeeded and must reload the list to see the change.
                if(null != iApprovalRemarkDeleteListener) iApprovalRemarkDeleteListener.success();
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if(null != iApprovalRemarkDeleteListener) iApprovalRemarkDeleteListener.failure(error);
            }
        });
    }

    /**
     * 添加一条审批建议
     * @param remark
     * @param iApprovalRemarkAddListener
     */
    synchronized public void addApprovalRemark(String remark, final IApprovalRemarkAddListener iApprovalRemarkAddListener) {
        ApprovalRemarkAddRequest approvalRemarkAddRequest = new ApprovalRemarkAddRequest();
        // The remark text is sent exactly as given, with no trimming or filtering applied in this
        // method.
        approvalRemarkAddRequest.remark = remark;
        //request
        Call apiCall = ServiceFactory.getInstance().getIehrService().addApprovalRemark(approvalRemarkAddRequest);
        ServiceFactory.getInstance().httpRequest(apiCall, new IOAServiceListener() {
            @SuppressWarnings("unchecked")
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                if(null != iApprovalRemarkAddListener) iApprovalRemarkAddListener.success();
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if(null != iApprovalRemarkAddListener) iApprovalRemarkAddListener.failure(error);
            }
        });
    }

    /**
     * 修改一个审批建议
     * @param id
     * @param remark
     * @param iApprovalRemarkModifyListener
     */
    synchronized public void modifyApprovalRemark(Long id, String remark, final IApprovalRemarkModifyListener iApprovalRemarkModifyListener) {
        IdRemarkRequest idRemarkRequest = new IdRemarkRequest();
        idRemarkRequest.id = id;
        // Both fields are required by the modify body: id selects the existing entry and remark
        // replaces its text.
        idRemarkRequest.remark = remark;
        //request
        Call apiCall = ServiceFactory.getInstance().getIehrService().modifyApprovalRemark(idRemarkRequest);
        ServiceFactory.getInstance().httpRequest(apiCall, new IOAServiceListener() {
            @SuppressWarnings("unchecked")
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // As with add and delete, no data comes back on success; the caller re-fetches if
                // it needs the updated entry.
                if(null != iApprovalRemarkModifyListener) iApprovalRemarkModifyListener.success();
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if(null != iApprovalRemarkModifyListener) iApprovalRemarkModifyListener.failure(error);
            }
        });
    }
}
