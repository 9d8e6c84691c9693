/*
 * A server response that Gson fills from the JSON keys data, as an untyped object, and pageDto.
 */
package com.melnono.oa.ui.home.work.approvemsg.item;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;

public class DispatchResponse extends BaseResponse {

    @SerializedName("data")
    public Object data;

    @SerializedName("pageDto")
    public PageDto pageDto;

}
