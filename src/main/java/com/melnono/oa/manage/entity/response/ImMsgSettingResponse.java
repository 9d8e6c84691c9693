/*
 * Each "data" array element becomes an ImMsgEntity in the imMsgEntity list.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ImMsgEntity;

import java.util.List;

public class ImMsgSettingResponse extends BaseResponse {

    @SerializedName("data")
    public List<ImMsgEntity> imMsgEntity;
}
