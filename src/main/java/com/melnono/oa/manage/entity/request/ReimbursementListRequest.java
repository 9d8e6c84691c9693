package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

/**
 * Filters are boxed Integers, so an unset filter is left out rather than sent as 0, which is a
 * real type or status.
 */
public class ReimbursementListRequest extends BaseRequest {
    @SerializedName("receiptType")
    public Integer receiptType;//报销单类型 0差旅费费用申请 1留学培训费用申请  2城市交通补贴报销单  3培训项目城市交通补贴/差旅费申请  4返程报销单
    @SerializedName("dealStatus")
    public Integer dealStatus;// 0待提交  1处理中 2已通过 3已不通过
    @SerializedName("receiptStatus")
    public Integer receiptStatus;
    @SerializedName("approveType")
    public Integer approveType;//审批类型   0 审批中  1我的 2抄送
    @SerializedName("pageDto")
    public PageDto pageDto;
}
