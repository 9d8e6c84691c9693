/*
 * The data key is read into another instance of this class. The submitted application's id,
 * processId, key, appliCode and applicationId are therefore read from data, not from the outer
 * object.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

// 申请 返回
public class NewOaReplaceInvoiceDataResponse extends BaseResponse {
    @SerializedName("data")
    public NewOaReplaceInvoiceDataResponse data;

    @SerializedName("id")
    public Long id;

    @SerializedName("processId")
    public String processId;

    @SerializedName("key")
    public String key;

    @SerializedName("appliCode")
    public String appliCode;

    @SerializedName("applicationId")
    public String applicationId;
}
