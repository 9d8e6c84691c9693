/*
 * Sends one picType code, boxed so that a null value is dropped from the JSON.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class ExpenseExcessPicRequest extends BaseRequest {

    @SerializedName("picType")
    public  Integer picType; //字典数据

}
