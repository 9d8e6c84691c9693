/*
 * Sends the current version string and a deviceMark that goes out as 1 unless the caller changes
 * it.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class CheckVersionRequest extends BaseRequest {

    @SerializedName("currentVersion")
    public String currentVersion;
    @SerializedName("deviceMark")
    public  int deviceMark =1;

}
