package com.melnono.oa.manage.entity.response;

import com.melnono.oa.manage.entity.base.BaseResponse;

/**
 * 市内交通补助
 */
public class UrbanTransportResponse extends BaseResponse {
}
