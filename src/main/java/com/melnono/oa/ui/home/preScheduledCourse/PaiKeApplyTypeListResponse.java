/*
 * Response read by PaiKeService.applyTypeList and applyList; only its data list of ApplyTypeEntity
 * reaches the listener.
 */
package com.melnono.oa.ui.home.preScheduledCourse;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class PaiKeApplyTypeListResponse extends BaseResponse{

    @SerializedName("data")
    public List<ApplyTypeEntity> data;


}
