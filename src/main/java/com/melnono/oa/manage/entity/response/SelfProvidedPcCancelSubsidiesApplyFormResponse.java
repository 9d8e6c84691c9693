/*
 * Reads the reply's data object into one SelfProvidedPcCancelSubsidiesApplyForm, which stays null
 * when the reply has no data key.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.SelfProvidedPcCancelSubsidiesApplyForm;

/**
 * 获取自备pc详情
 */
public class SelfProvidedPcCancelSubsidiesApplyFormResponse extends BaseResponse {


    @SerializedName("data")
    public SelfProvidedPcCancelSubsidiesApplyForm data;
}
