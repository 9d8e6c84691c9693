/*
 * Sends the callback code and state as URL query parameters in a GET request. The path has no
 * leading slash, so Retrofit resolves it against the base URL's path.
 */
package com.melnono.oa.manage.service;

import com.melnono.oa.manage.entity.response.CustomResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IWechatService {

    /**
     * 发送企业微信二维码回调接口
     * @param code 回调code
     * @param state 回调state
     * @return
     */
    @GET("api/qw/callbackForMobile.task")
    Call<CustomResponse> setWechatConfig(@Query("code") String code, @Query("state") String state);
}
