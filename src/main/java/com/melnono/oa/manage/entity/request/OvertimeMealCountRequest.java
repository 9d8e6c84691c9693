/*
 * Gson request body sending an overtime type code and a total duration in hours, both primitives
 * that default to 0.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class OvertimeMealCountRequest extends BaseRequest {

    @SerializedName("type")
    public int type; // 0 平日加班 1 双休日加班 2 节假日加班

    @SerializedName("totalTime")
    public double totalTime; // 加班总时长，单位小时

}
