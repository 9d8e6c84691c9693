/*
 * Response of PaiKeService.haveLessonDate; only its data list of Long values is passed on to the
 * ITimesRequestListener.
 */
package com.melnono.oa.ui.home.preScheduledCourse;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class PaiKeApplyTimeListResponse extends BaseResponse{

    @SerializedName("data")
    public List<Long> data;
}
