/*
 * Gson-mapped server reply for associated documents; the same class serves both as the outer reply
 * and as each listed document.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRedAndWhiteGifts;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class AssociatedDocumentsResponse extends BaseResponse {

    /**
     * Boxed types let absent JSON fields stay null instead of defaulting to zero.
     */
    @SerializedName("approveTypeId") public Integer approveTypeId;
    @SerializedName("content") public String content;
    @SerializedName("createTime") public Long createTime;
    @SerializedName("id") public Long id;
    @SerializedName("status") public Integer status;
    @SerializedName("name")
    public String name;          // 名称

    @SerializedName("data")
    public List<AssociatedDocumentsResponse> data;
}
