/*
 * Reads the reply's data array of plain strings, one per picture, into imageData.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

/**
 * 超标费用图片列表
 */
public class QueryExpenseExcessPicResponse extends BaseResponse {


    @SerializedName("data")
    public List<String> imageData;
}
