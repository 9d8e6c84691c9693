/*
 * Success receives a BaseResponse subtype and failure a NetError; both also receive the
 * originating Call as a tag.
 */
package com.melnono.oa.manage.service;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;

import retrofit2.Call;

/**
 * description: 排课提前申请响应监听器
 */
public interface IPaiKeServiceListener {

    <T extends BaseResponse> void onSuccess(T response, Call tag);

    void onFailure(NetError error, Call tag);
}
