/*
 * Gson request body that nests two objects, a general application record and the subsidy-specific
 * details, each sent under its own key alongside the base request fields.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.SelfProvidedPcSubsidiesApply;

public class NewOaComputerSubsidyApplyRequest extends BaseRequest {
    @SerializedName("applicationAddReq")
    public ApplicationAddReq applicationAddReq;
    @SerializedName("selfProvidedPcSubsidiesApply")
    public SelfProvidedPcSubsidiesApply selfProvidedPcSubsidiesApply;
}
