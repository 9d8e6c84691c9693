/*
 * Receives network results: onSuccess gets the parsed BaseResponse subtype and its Call, and
 * onFailure gets a NetError and that Call.
 */
package com.melnono.oa.manage.service;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;

import retrofit2.Call;

/**
 * 文件下载 锁定用户名权限监听请求回调
 */

public interface IFileServiceListener {
    <T extends BaseResponse> void onSuccess(T t, Call call);
    void onFailure(NetError error, Call call);
}
