/*
 * Pairs an image File with the target record id so that a place background image can be uploaded.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

import java.io.File;

public class UploadPlaceBgImageRequest extends BaseRequest{
    @SerializedName("file")
    public File file;
    @SerializedName("id")
    public int id;
}
