/*
 * Holds a computer-subsidy cancellation form: id, related application code, cancellation date,
 * standard and reason, plus a free-text msg and attached files.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SelfProvidedPcCancelAddReq implements Serializable {

    @SerializedName("id")
    public String id;

    /**
     * 关联电脑配置申请单号
     */
    @SerializedName("aboutProvidecCode")
    public String aboutProvidecCode;

    /**
     * 取消时间
     */
    @SerializedName("cancelDate")
    public String cancelDate;

    /**
     * 取消标准
     */
    @SerializedName("cancelStandard")
    public String cancelStandard;

    /**
     * 取消原因
     */
    @SerializedName("cancelReason")
    public String cancelReason;

    /**
     * 描述文本
     */
    public String msg;

    /**
     * msg and fileList have no annotation, so Gson uses their field names as keys. fileList items
     * are NewOaEngravingStampReApply.PicInfo entries.
     */
    public List<NewOaEngravingStampReApply.PicInfo> fileList;

}
