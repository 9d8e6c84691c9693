/*
 * Response of PaiKeService.vacationCheck, whose data holds the vacation and working-weekend lists.
 */
package com.melnono.oa.ui.home.preScheduledCourse;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class PaiKeApplyVacationListResponse extends BaseResponse{

    @SerializedName("data")
    public ApplyVactionEntity data;


}
