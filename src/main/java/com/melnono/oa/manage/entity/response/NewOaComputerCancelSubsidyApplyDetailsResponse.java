/*
 * Gson reads the object under "data" into one NewOaComputerCancelSubsidyApplyDetails, stored in a
 * field named after its type.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerCancelSubsidyApplyDetails;

public class NewOaComputerCancelSubsidyApplyDetailsResponse extends BaseResponse {

    @SerializedName("data")
    public NewOaComputerCancelSubsidyApplyDetails newOaComputerCancelSubsidyApplyDetails;

}
