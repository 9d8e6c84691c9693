/*
 * Describes the JSON reply for one agent company's details, read by Gson through the
 * @SerializedName keys; raw codes such as cooperativeStatus and deductionPointMethod sit beside
 * ready-made display strings with the Str suffix.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class AgentInfoDetailResponse extends BaseResponse {


    /**
     * The "data" object is parsed into another instance of this same class. Detail fields sent
     * under "data" land on that nested instance, while the same-named fields of the outer instance
     * stay null unless those keys also appear at the top level.
     */
    @SerializedName("data")
    public AgentInfoDetailResponse data;

    @SerializedName("id")
    public Long id;//代理公司ID

    @SerializedName("name")
    public String name; //代理公司名

    @SerializedName("categoryStr")
    public String categoryStr;//代理公司类别str

    /**
     * Both contract bounds are boxed Longs, so a missing key leaves null rather than zero.
     */
    @SerializedName("contractStartDate")
    public Long contractStartDate;

    @SerializedName("contractEndDate")
    public Long contractEndDate;

    @SerializedName("deductionPointMethodStr")
    public String deductionPointMethodStr;// 	扣点方式str

    @SerializedName("cooperativeStatus")
    public Integer cooperativeStatus;//合作状态

    @SerializedName("cooperativeStatusStr")
    public String cooperativeStatusStr;//合作状态str

    @SerializedName("address")
    public String address;//地址

    @SerializedName("creatorName")
    public String creatorName;//公海录入人

    @SerializedName("remark")
    public String remark;//公海备注

    @SerializedName("telephone")
    public String telephone;//公司电话

    @SerializedName("telautogram")
    public String telautogram;//公司传真

    @SerializedName("branchSchoolId")
    public Long branchSchoolId;//所属机构ID

    @SerializedName("branchSchoolName")
    public String branchSchoolName;//所属机构名

    @SerializedName("leadingOfficialName")
    public String leadingOfficialName;// 	直属负责人

    @SerializedName("businessLeaderName")
    public String businessLeaderName;// 	业务负责人

    @SerializedName("deductionPointMethod")
    public String deductionPointMethod;// 	扣点方式

    @SerializedName("agentCompanyName")
    public String agentCompanyName;// 	工商注册名称

    @SerializedName("ebsCompanyName")
    public String ebsCompanyName;//EBS注册名称

    @SerializedName("mobile")
    public String mobile;//	手机
    @SerializedName("birth")
    public Long birth;//	生日
}
