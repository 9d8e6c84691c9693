/*
 * Declares Retrofit endpoints that each return an RxJava Observable wrapping a Result. Login posts
 * the caller's map as form-encoded fields. The channel list is decoded into EmployeesIconBean
 * objects. Progress statistics for one userId come back as an untyped Gson LinkedTreeMap.
 */
package com.alrerio.www.module_main.api;

import com.google.gson.internal.LinkedTreeMap;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppServiceApi {

    //应用登录
    @FormUrlEncoded
    @POST("api/app/getAppToken")
    Observable<Result<AppBean>> getLoginInfo(@FieldMap Map<String, String> params);

    //员工圈ICcon列表
    @GET("api/app/discuss/channel")
    Observable<Result<ArrayList<EmployeesIconBean>>> getYuanGongIconInfo();

    /**
     * 获取学习进步统计
     */
    @GET("api/app/countProcess")
    Observable<Result<LinkedTreeMap>> getCountProcess(@Query("userId") Long userId);
}
