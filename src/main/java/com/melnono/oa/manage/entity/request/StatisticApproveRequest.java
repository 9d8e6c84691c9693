package com.melnono.oa.manage.entity.request;

import com.melnono.oa.manage.entity.base.BaseRequest;

/**
 * 查询待...事项
 */
public class StatisticApproveRequest extends BaseRequest {

}
