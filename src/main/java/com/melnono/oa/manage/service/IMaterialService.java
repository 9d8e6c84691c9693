/*
 * Declares Retrofit POST endpoints for the material workflow list and count, the material list and
 * the orSignDetail list.
 */
package com.melnono.oa.manage.service;

import com.melnono.oa.manage.entity.request.MaterialListForOrSignRequest;
import com.melnono.oa.manage.entity.request.MaterialListRequest;
import com.melnono.oa.manage.entity.response.MaterialCountResponse;
import com.melnono.oa.manage.entity.response.MaterialListForOrSignResponse;
import com.melnono.oa.manage.entity.response.MaterialListResponse;
import com.melnono.oa.manage.entity.response.MaterialWorkflowResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IMaterialService {
    /**
     * These paths lack a leading "/", so Retrofit resolves them against the base URL's path
     * instead of the host root; this call and getMaterialWorkflowCount post an empty body.
     */
    @POST("apply/processlist.m")
    Call<MaterialWorkflowResponse> getMaterialWorkflowList();

    @POST("apply/num.m")
    Call<MaterialCountResponse> getMaterialWorkflowCount();

    @POST("apply/list.m")
    Call<MaterialListResponse> getMaterialList(@Body MaterialListRequest request);

    @POST("orSignDetail/list.m")
    Call<MaterialListForOrSignResponse> getOrSignDetailList(@Body MaterialListForOrSignRequest request);
}
