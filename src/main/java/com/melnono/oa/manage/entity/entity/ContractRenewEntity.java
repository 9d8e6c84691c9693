/*
 * Models a contract renewal for viewing: applicant info, the contract type and period as
 * value-description pairs, begin and end dates, the signing company and a reason. signCompany is
 * read from the JSON key company, not from a key matching its field name.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

//合同续约查看详情实体
public class ContractRenewEntity implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible class changes; changing
     * this value stops older serialized forms from loading.
     */
    private static final long serialVersionUID = -5950470994579270844L;

    @SerializedName("basicInfo")
    public StaffBasicInfoEntity basicInfo;

    //*合同类型
    @SerializedName("contractTypeEnum")
    public ConstantEntity contractTypeEnum;

    //*合同期限
    @SerializedName("contractPeriodEnum")
    public ConstantEntity contractPeriodEnum;

    //*合同开始时间
    @SerializedName("contractBeginTime")
    public Date contractBeginTime;

    //*合同截止时间
    @SerializedName("contractEndTime")
    public Date contractEndTime;

    //*签约公司
    @SerializedName("company")
    public ConstantIdEntity signCompany;

    //*续约原因
    @SerializedName("reason")
    public String reason;
}
