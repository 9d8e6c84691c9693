/*
 * Gson data holder for a self-provided PC subsidy application. It carries the application's code
 * and reason, the standard chosen, the PC's brand, model and configuration, and two attachment
 * lists.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SelfProvidedPcSubsidiesApply implements Serializable{

    /**
     * fileList : [{"name":"上传文件示例6","status":"done","uid":"rc-upload-1542522745719-2","url":"文件地址"}]
     * appliCode : OPC20180044
     * appliReason : 申请帮助
     * appliStandard : 1
     * applicationId : 25897
     * id : 388
     * uploadFileList : [{"name":"上传文件示例6","status":"done","uid":"rc-upload-1542522745719-2","url":"文件地址"}]
     * selfPcInfoBrand : 自备电脑品牌信息
     * selfPcInfoConfig : 自备电脑配置信息
     * selfPcInfoModel : 自备电脑型号信息
     */

    @SerializedName("appliCode")
    public String appliCode;
    @SerializedName("appliReason")
    public String appliReason;
    /**
     * A primitive int, so a missing appliStandard key reads as 0 rather than null.
     */
    @SerializedName("appliStandard")
    public int appliStandard;
    @SerializedName("applicationId")
    public Long applicationId;
    @SerializedName("id")
    public Long id;
    @SerializedName("selfPcInfoBrand")
    public String selfPcInfoBrand;
    @SerializedName("selfPcInfoConfig")
    public String selfPcInfoConfig;
    @SerializedName("selfPcInfoModel")
    public String selfPcInfoModel;
    /**
     * fileList and uploadFileList share the UploadFile element type and the same sample shape, but
     * each is mapped to its own JSON key.
     */
    @SerializedName("fileList")
    public List<UploadFile> fileList;
    @SerializedName("uploadFileList")
    public List<UploadFile> uploadFileList;
}
