/*
 * Gson model for one file record in a group's file list; the same type serves as the list response
 * through its data field.
 */
package com.melnono.oa.ui.home.im.fileManager;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

//"temp2":"当前用户有权限查看，可进行申请查看或编辑。"
public class FileInfoResponse extends BaseResponse {

    @SerializedName("fileId")
    public String fileId;
    @SerializedName("fileName")
    public String fileName;
    @SerializedName("filePath")
    public String filePath;
    @SerializedName("fileSize")
    public String fileSize;
    @SerializedName("fileType")
    public String fileType;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("operatorId")
    public Long operatorId;
    @SerializedName("operatorName")
    public String operatorName;
    @SerializedName("id")
    public Long id;
    @SerializedName("delFlag")
    public String delFlag;
    @SerializedName("temp2")
    public String temp2;

    /**
     * FilService.groupFiles passes the outer response to its listener, so the files are read from
     * this list, each element one file record.
     */
    @SerializedName("data")
    public List<FileInfoResponse> data;

}
