/*
 * Wraps the approval-proxy endpoints of the EHR service obtained from ServiceFactory: listing
 * proxies page by page, fetching proxy types, and adding, cancelling, deleting or modifying a
 * proxy. Each method fills a request object from its arguments, creates the Retrofit Call and
 * passes it to ServiceFactory.httpRequest. The IOAServiceListener callbacks of httpRequest are
 * mapped onto a single-purpose listener interface. Every callback checks its listener for null
 * first, so a caller that does not need the outcome may pass null. The class keeps no fields, so
 * calls need no particular order.
 */
package com.melnono.oa.manage.service.impl.approvalproxy;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.request.ApprovalProxyAddRequest;
import com.melnono.oa.manage.entity.request.ApprovalProxyListRequest;
import com.melnono.oa.manage.entity.request.ApprovalProxyModifyRequest;
import com.melnono.oa.manage.entity.request.IdRequest;
import com.melnono.oa.manage.entity.response.ApprovalProxyListResponse;
import com.melnono.oa.manage.entity.response.ApprovalProxyTypeRespense;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import java.util.List;

import retrofit2.Call;

/**
 * 审批代理
 */
public class ApprovalProxyListService {

    /**
     * 获取审批代理列表
     * @param pageSize 每页条数
     * @param pageNum 当前页
     */
    public synchronized void getApprovalProxyList(int pageSize, int pageNum,
                                                  final IApprovalProxyListListener iApprovalProxyListListener) {
        ApprovalProxyListRequest request = new ApprovalProxyListRequest();
        // Paging values travel in a nested PageDto rather than on the request itself, and they are
        // copied with no range check; pageNum 2 with pageSize 20 is sent exactly as 2 and 20.
        PageDto pageDto = new PageDto();
        pageDto.pageNum = pageNum;
        pageDto.pageSize = pageSize;
        request.pageDto = pageDto;

        Call call = ServiceFactory.getInstance().getIehrService().
                approvalProxyList(request);

        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener(){

            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
               // The list response is passed on as a whole, so the listener unpacks the entries
               // itself.
               ApprovalProxyListResponse mResponse = (ApprovalProxyListResponse)response;
                if (null != iApprovalProxyListListener){
                    iApprovalProxyListListener.success(mResponse);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iApprovalProxyListListener){
                    iApprovalProxyListListener.failure(error);
                }
            }
        });
    }

    /**
     * 获取审批代理类型
     */
    public synchronized void getApprovalProxyType(final IApprovalProxyTypeListener iApprovalProxyTypeListener) {

        // The type lookup sends no request body.
        Call call = ServiceFactory.getInstance().getIehrService().
                getApprovalProxyType();

        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The cast relies on httpRequest delivering the response type declared for
                // getApprovalProxyType; another subtype would throw ClassCastException.
                ApprovalProxyTypeRespense mResponse = (ApprovalProxyTypeRespense) response;
                if (null != iApprovalProxyTypeListener) {
                    iApprovalProxyTypeListener.success(mResponse);
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iApprovalProxyTypeListener) {
                    iApprovalProxyTypeListener.failure(error);
                }
            }
        });
    }

    /**
     * 添加审批代理
     */
    public synchronized void addApprovalProxy(Long proxyId, List<Long> approveTypeIds,
                                                  final IApprovalProxyAddListener iApprovalProxyAddListener) {
        ApprovalProxyAddRequest request = new ApprovalProxyAddRequest();
        // proxyId is sent as agentId, and one add request can cover several approval types at once
        // through approveTypeIds.
        request.agentId = proxyId;
        request.approveTypeIds = approveTypeIds;

        Call call = ServiceFactory.getInstance().getIehrService().
                addApprovalProxy(request);

        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener(){

            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                if (null != iApprovalProxyAddListener){
                    // For add, cancel, delete and modify, the response body is ignored and success
                    // carries no data.
                    iApprovalProxyAddListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iApprovalProxyAddListener){
                    // The NetError is handed on whole, so the caller can inspect it.
                    iApprovalProxyAddListener.failure(error);
                }
            }
        });
    }


    /**
     * 取消某代理
     */
    public synchronized void cancelApprovalProxy(Long id,
                                                  final IApprovalProxyCancelListener
                                                          iApprovalProxyCancelListener) {
        // Cancel and delete build the same IdRequest; only the endpoint they call differs.
        IdRequest request = new IdRequest();
        request.id = id;

        Call call = ServiceFactory.getInstance().getIehrService().
                cancelApprovalProxy(request);

        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener(){

            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                if (null != iApprovalProxyCancelListener){
                    iApprovalProxyCancelListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iApprovalProxyCancelListener){
                    iApprovalProxyCancelListener.failure(error);
                }
            }
        });
    }

    /**
     * 删除某代理
     */
    public synchronized void deleteApprovalProxy(Long id, final IApprovalProxyDeleteListener
            iApprovalProxyDeleteListener) {
        IdRequest request = new IdRequest();
        request.id = id;

        // Deletion goes to its own endpoint, separate from cancelApprovalProxy, even though it
        // receives the same id.
        Call call = ServiceFactory.getInstance().getIehrService().
                deleteApprovalProxy(request);

        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener(){

            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                if (null != iApprovalProxyDeleteListener){
                    iApprovalProxyDeleteListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iApprovalProxyDeleteListener){
                    iApprovalProxyDeleteListener.failure(error);
                }
            }
        });
    }

    /**
     * 重新设置某代理
     */
    public synchronized void modifyApprovalProxy(Long id, Long proxyId,
                                                 Long approveTypeId, final IApprovalProxyModifyListener
            iApprovalProxyModifyListener) {
        // Unlike add, modify takes one approveTypeId plus the id of the existing proxy record.
        ApprovalProxyModifyRequest request = new ApprovalProxyModifyRequest();
        request.id = id;
        // proxyId maps to agentId here, just as in addApprovalProxy.
        request.agentId = proxyId;
        request.approveTypeId = approveTypeId;

        Call call = ServiceFactory.getInstance().getIehrService().
                modifyApprovalProxy(request);

        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener(){

            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                if (null != iApprovalProxyModifyListener){
                    iApprovalProxyModifyListener.success();
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
                if (null != iApprovalProxyModifyListener){
                    iApprovalProxyModifyListener.failure(error);
                }
            }
        });
    }
}
