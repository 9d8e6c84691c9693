/*
 * Holds starting values for a subsidy-cancellation form: the cancellation standard, the code of
 * the related application, and the applicant's UserInfoDto.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewOaComputerSubsidyCancelApplyInitData implements Serializable {

    /**
     * 取消标准
     */
    @SerializedName("cancelStandard")
    public String cancelStandard;

    /**
     * 关联申请code
     */
    @SerializedName("aboutApplicode")
    public String aboutApplicode;

    @SerializedName("userInfoDto")
    public UserInfoDto userInfoDto;
}
