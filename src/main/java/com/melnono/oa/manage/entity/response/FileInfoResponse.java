/*
 * Describes a list of stored file records under "data"; each FileInfo carries identifiers, name,
 * type, path, size, operator, created and updated times, a delete flag and three spare text
 * fields.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.Date;
import java.util.List;

public class FileInfoResponse extends BaseResponse {

    @SerializedName("data")
    public  List<FileInfo> bannerImageSource;

    /**
     * Declared non-static, so creating one directly in code requires an enclosing FileInfoResponse
     * instance.
     */
    public class FileInfo {

            @SerializedName("id")
            public String id;
            @SerializedName("fileId")
            public String fileId;
            @SerializedName("fileName")
            public String fileName;
            @SerializedName("fileType")
            public String fileType;
            @SerializedName("filePath")
            public String filePath;
            /**
             * The size arrives as a string, so callers must parse it before any arithmetic.
             */
            @SerializedName("fileSize")
            public String fileSize;
            @SerializedName("operatorId")
            public String operatorId;
            @SerializedName("operatorName")
            public String operatorName;
            /**
             * Parsed as java.util.Date, so the text must match a date format the Gson instance
             * accepts or deserialization fails; updateTime follows the same rule.
             */
            @SerializedName("createTime")
            public Date createTime;
            @SerializedName("updateTime")
            public Date updateTime;
            @SerializedName("delFlag")
            public String delFlag;
            @SerializedName("temp1")
            public String temp1;
            @SerializedName("temp2")
            public String temp2;
            @SerializedName("temp3")
            public String temp3;
        }
}
