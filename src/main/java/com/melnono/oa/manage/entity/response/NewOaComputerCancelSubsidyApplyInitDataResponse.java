/*
 * The object under the "data" key is read into one NewOaComputerSubsidyCancelApplyInitData, held
 * in a field of the same name.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyCancelApplyInitData;

public class NewOaComputerCancelSubsidyApplyInitDataResponse extends BaseResponse {

    @SerializedName("data")
    public NewOaComputerSubsidyCancelApplyInitData newOaComputerSubsidyCancelApplyInitData;

}
