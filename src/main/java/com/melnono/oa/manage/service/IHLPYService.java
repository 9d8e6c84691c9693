/*
 * One Retrofit endpoint whose leading "/" makes its path resolve from the host root of the base
 * URL; the Call is sent only when it is executed or enqueued.
 */
package com.melnono.oa.manage.service;

import com.melnono.oa.manage.entity.response.NewEhrApplyCountResponse;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRequestEntity.NewEhrApplyCountApply;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IHLPYService {
    @POST("/mobile/apply/myApplyCount.json")
    Call<NewEhrApplyCountResponse> approveNewEhrApplyCount(@Body NewEhrApplyCountApply apply);
}
