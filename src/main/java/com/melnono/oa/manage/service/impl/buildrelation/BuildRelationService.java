/*
 * Sends a relation-building request through the IM service rather than the IEHR service. One
 * overload fires the request and ignores both outcomes; the other reports success, or the server's
 * failure message, to an IBuildRelationListener. Access is through one shared instance created
 * when the class loads.
 */
package com.melnono.oa.manage.service.impl.buildrelation;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.im.request.BuildRelationRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import retrofit2.Call;

/**
 * @FileName: com.melnono.oa.manage.service.impl.buildrelation.BuildRelationService
 * @Description: 建立关联关系
 */

public class BuildRelationService {

    /** 单例  */
    public static BuildRelationService buildRelationService = new BuildRelationService();
    /**
     * Returns the instance created at class load; the field is public, so the same object can also
     * be reached directly.
     */
    public static BuildRelationService getInstance() {
        return buildRelationService;
    }

    /**
     * @Description: 建立关联
     */
    @SuppressWarnings("unchecked")
    public void buildRelation(BuildRelationRequest request){
        // Both callbacks are empty, so the caller learns nothing about whether the relation was
        // built.
        Call call = ServiceFactory.getInstance().getImService().buildRelation(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
            }
        });
    }


    /**
     * @Description: 建立关联
     */
    public void buildRelation(BuildRelationRequest request, final IBuildRelationListener iBuildRelationListener) {
        Call call = ServiceFactory.getInstance().getImService().buildRelation(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T data, Call apiCall) {
                // With a null listener this overload behaves like the fire-and-forget one above.
                if (iBuildRelationListener != null) {
                    iBuildRelationListener.success();
                }
            }
            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (iBuildRelationListener != null) {
                    iBuildRelationListener.failure(error.getmServerMessage());
                }
            }
        });
    }
}
