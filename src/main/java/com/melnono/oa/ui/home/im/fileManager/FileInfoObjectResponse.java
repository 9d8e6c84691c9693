/*
 * Gson model for the judge reply: string isApply and isExist flags plus a nested data object of
 * the same type.
 */
package com.melnono.oa.ui.home.im.fileManager;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class FileInfoObjectResponse extends BaseResponse {

    @SerializedName("isApply")
    public String isApply;
    @SerializedName("isExist")
    public String isExist;
    @SerializedName("data")
    public FileInfoObjectResponse data;
}
