/*
 * Filter and paging request: pageDto selects the page, and every filter is boxed, so by default
 * unset filters drop out of the JSON.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.PageDto;

public class ApplyListRequest extends BaseRequest {
    //审批类型，0加签，1审批表，2合同，3请假，4审批状态变更（撤销、驳回）
    // 5 转审
    @SerializedName("applyReqType")
    public Integer applyReqType;

    @SerializedName("pageDto")
    public PageDto pageDto;

    @SerializedName("operatedId")
    public Long operatedId;

    // 查询已办 未办
    @SerializedName("dealed")
    public Integer dealed;

    /**
     * The JSON key is "originatorId" even though the Java field is named query.
     */
    @SerializedName("originatorId")
    public Long query;

    @SerializedName("applyStatus")
    public Integer applyStatus;

    @SerializedName("approveTypeId")
    public Integer approveTypeId;

    @SerializedName("needContent")
    public Integer needContent;

    @SerializedName(value = "forwardType")
    public String forwardType;
}
