/*
 * Asks for the child configuration entries of one app, picked by the numeric appId.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class UiConfigChildListRequest extends BaseRequest {
    //613 电子合同模板  617 电子合同
    @SerializedName("appId")
    public int appId;
}
