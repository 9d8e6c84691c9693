/*
 * Response of PaiKeService.queryPreAttendAndPaike, wrapping one PaikeInfoDetailsEntity in its data
 * field.
 */
package com.melnono.oa.ui.home.preScheduledCourse;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class PaiKeDetailsResponse extends BaseResponse{

    @SerializedName("data")
    public PaikeInfoDetailsEntity data;


}
