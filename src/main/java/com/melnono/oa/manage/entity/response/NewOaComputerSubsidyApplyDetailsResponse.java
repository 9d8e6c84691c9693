/*
 * Reads the "data" object into one NewOaComputerSubsidyApplyDetails, which stays null when the
 * reply has no such key.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyApplyDetails;

public class NewOaComputerSubsidyApplyDetailsResponse extends BaseResponse {

    @SerializedName("data")
    public NewOaComputerSubsidyApplyDetails newOaComputerSubsidyApplyDetails;

}
