/*
 * Loads approval lists, workflow definitions and approval counts from the material service and
 * reports them through this package's listener interfaces. Each method builds a request and gets a
 * retrofit Call from getIMaterialService(). It hands that Call to ServiceFactory.httpRequest with
 * an anonymous IOAServiceListener, which casts the BaseResponse to the expected response subtype.
 * On failure, only the NetError's server message reaches the listener. getMaterialListForOrSign
 * also converts its or-sign entities into MaterialListItemEntity, so both list methods feed the
 * same IMaterialListListener shape.
 */
package com.melnono.oa.manage.service.impl.material;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.MaterialListForOrSignItemEntity;
import com.melnono.oa.manage.entity.entity.MaterialListItemEntity;
import com.melnono.oa.manage.entity.entity.NameEntity;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.request.MaterialListForOrSignRequest;
import com.melnono.oa.manage.entity.request.MaterialListRequest;
import com.melnono.oa.manage.entity.response.MaterialCountResponse;
import com.melnono.oa.manage.entity.response.MaterialListForOrSignResponse;
import com.melnono.oa.manage.entity.response.MaterialListResponse;
import com.melnono.oa.manage.entity.response.MaterialWorkflowResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.wb.baselib.prase.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class ListService {
    /**
     * Every method here is synchronized on the ListService instance, so two calls on the same
     * instance build and submit their requests one after another.
     */
    public synchronized void getMaterialList(String applyType, int applyReqType, String applyStatus, int pageNum, int pageSize
            , final IMaterialListListener iMaterialListListener) {
        MaterialListRequest materialListRequest = new MaterialListRequest();
        materialListRequest.applyType = applyType;
        materialListRequest.applyReqType = applyReqType;
        materialListRequest.applyStatus = applyStatus;
        // A new PageDto carries the paging values. pageNum and pageSize are copied without range
        // checks, so pageNum 1 with pageSize 20 is sent exactly as given.
        materialListRequest.pageDto = new PageDto();
        materialListRequest.pageDto.pageNum = pageNum;
        materialListRequest.pageDto.pageSize = pageSize;
        GsonUtils.newInstance().GsonToString(materialListRequest);
        Call call = ServiceFactory
                .getInstance()
                .getIMaterialService()
                .getMaterialList(materialListRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call iehRequestCall) {
                // The cast assumes httpRequest delivers a MaterialListResponse for this endpoint;
                // any other subtype would throw ClassCastException here.
                MaterialListResponse response = (MaterialListResponse) data;
                // response.data is handed over without a null check or conversion.
                iMaterialListListener.getMaterialListSuccess(response.data);
            }

            @Override
            public void onFailure(NetError error, Call iehRequestCall) {
                // Only the server message string is forwarded; the rest of the NetError is
                // dropped.
                iMaterialListListener.getMaterialListFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * 获取我发起的/抄送我的
     * @param applyType
     * @param applyReqType
     * @param applyStatus
     * @param pageNum
     * @param pageSize
     * @param iMaterialListListener
     */
    public synchronized void getMaterialListForOrSign(String applyType, int applyReqType, String applyStatus, int pageNum, int pageSize
            , final IMaterialListListener iMaterialListListener){
        MaterialListForOrSignRequest materialListRequest = new MaterialListForOrSignRequest();
        // For this endpoint, the applyType argument is sent as the workflow name filter.
        materialListRequest.workflowName = applyType;
        // Status is set only when it is non-null and non-empty, so an empty string behaves like no
        // filter and the field keeps its default.
        if(applyStatus!=null&&!"".equals(applyStatus))
            materialListRequest.status=applyStatus;
        materialListRequest.pageDto = new PageDto();
        materialListRequest.pageDto.pageNum = pageNum;
        materialListRequest.pageDto.pageSize = pageSize;
        GsonUtils.newInstance().GsonToString(materialListRequest);
        Call call = ServiceFactory
                .getInstance()
                .getIMaterialService()
                .getOrSignDetailList(materialListRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call iehRequestCall) {
                MaterialListForOrSignResponse response = (MaterialListForOrSignResponse) data;
                List<MaterialListItemEntity> entityList = new ArrayList<>();
                if (response != null && response.data != null) {
                    // Each server entry is converted on its own into the MaterialListItemEntity
                    // shape that getMaterialList also delivers.
                    for (MaterialListForOrSignItemEntity entity : response.data) {
                        MaterialListItemEntity itemEntity = new MaterialListItemEntity();
                        MaterialListForOrSignItemEntity.ApplyDetail applyDetail = entity.applyDetail;
                        // Entries without applyDetail are skipped silently and never reach the
                        // listener.
                        if (applyDetail != null) {
                            // Any exception in this block drops only the current entry, and the
                            // loop continues. That covers content that org.json cannot parse as an
                            // object, and also a NullPointerException such as one from a missing
                            // applyDetail.status.
                            try {
                                // skips entries whose content is not valid JSON
                                new JSONObject(applyDetail.content);
                                // The entity's title fills both title and titleContent, and
                                // endTime becomes applyTime.
                                itemEntity.title = entity.title;
                                itemEntity.titleContent = entity.title;
                                itemEntity.originatorName = entity.userName;
                                itemEntity.applyTime = entity.endTime;
                                itemEntity.appliCode = entity.appliCode;
                                // A new NameEntity is built, so the list item does not share its
                                // status object with the response.
                                itemEntity.applyStatus = new NameEntity();
                                itemEntity.applyStatus.id = applyDetail.status.id;
                                itemEntity.applyStatus.name = applyDetail.status.name;
                                itemEntity.currentTaskUsers = entity.currentTaskUsers;
                                itemEntity.processKey = applyDetail.processKey;
                                itemEntity.processId = applyDetail.processId;
                                itemEntity.appliId = entity.id;
                                entityList.add(itemEntity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    iMaterialListListener.getMaterialListFailure("获取数据失败");
                }
                // The delivered list can be shorter than response.data. For example, three entries
                // where one lacks applyDetail give a two-item list.
                iMaterialListListener.getMaterialListSuccess(entityList);
            }

            @Override
            public void onFailure(NetError error, Call iehRequestCall) {
                iMaterialListListener.getMaterialListFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * No parameters are taken; the workflow list is requested whole, with no paging.
     */
    public synchronized void getWorkflowList(final IWorkflowListListener iWorkflowListListener) {
        Call call = ServiceFactory
                .getInstance()
                .getIMaterialService()
                .getMaterialWorkflowList();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call iehRequestCall) {
                // response.data is passed on directly, with no conversion or filtering, unlike the
                // or-sign list.
                MaterialWorkflowResponse response = (MaterialWorkflowResponse) data;
                iWorkflowListListener.getWorkflowListSuccess(response.data);
            }

            @Override
            public void onFailure(NetError error, Call iehRequestCall) {
                iWorkflowListListener.getWorkflowListFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * 0 index 待我审批
     * 1 index 待我抄送
     * 2 index 等待审批
     * 3 index 审批通过
     * 4 index 拒绝
     * 5 index 待提交
     *
     * @param iMaterialCountListener
     */
    public synchronized void getMaterialCount(final IMaterialCountListener iMaterialCountListener) {
        Call call = ServiceFactory
                .getInstance()
                .getIMaterialService()
                .getMaterialWorkflowCount();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call call) {
                // The counts entity in response.data is forwarded as-is, without a null check.
                MaterialCountResponse response = (MaterialCountResponse) data;
                iMaterialCountListener.getMaterialCountListSuccess(response.data);
            }

            @Override
            public void onFailure(NetError error, Call call) {
                iMaterialCountListener.getMaterialCountListFailure(error.getmServerMessage());
            }
        });
    }
}
