/*
 * Gson model of an employee's personal and employment record, covering identity, education,
 * family, contract, salary, reporting leaders, org node and approval state. Enumerated choices
 * arrive as ConstantEntity objects and id-referenced choices as ConstantIdEntity objects, not as
 * bare codes. Dates are java.util.Date, so their wire format depends on how the parsing Gson
 * instance is configured. Amount fields are primitive long, so an absent key reads as 0 and cannot
 * be told apart from a real zero.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 个人信息
 */

public class EnterEntity implements Serializable{

	/**
	 * Fixes the Java serialization version, so instances serialized earlier can still be read
	 * after compatible field changes. Changing this number makes those instances fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -4787488951628187753L;

	@SerializedName("id")
    public Long id;

    @SerializedName("entryDate")
    public Date entryDate;

    @SerializedName("probationEnum")
    public ConstantEntity probationEnum;

    @SerializedName("probationSalary")
    public long probationSalary;

    /**
     * The JSON key is spelled contractTypeEunm, unlike the field name. The annotation must match
     * the server's key exactly for this value to be filled.
     */
    @SerializedName("contractTypeEunm")
    public ConstantEntity contractTypeEnum;

    @SerializedName("position")
    public ConstantIdEntity position;

    @SerializedName("salaryGroup")
    public ConstantIdEntity salaryGroup;


    @SerializedName("socialSecurityCity")
    public ConstantIdEntity socialSecurityCity;

    @SerializedName("registerArea")
    public String registerArea;

    @SerializedName("positionTypeEnum")
    public ConstantEntity positionTypeEnum;

    /**
     * Field names here often end in Entity or Enum regardless of the key; for example, the key
     * staffTypeEnum fills staffTypeEntity. Go by the annotation when matching fields to JSON.
     */
    @SerializedName("staffTypeEnum")
    public ConstantEntity staffTypeEntity;

    @SerializedName("workPlace")
    public String workPlace;

    /**
     * Boxed Integer, so null means the key was absent. This class defines no meaning for its
     * values.
     */
    @SerializedName("isTeacher")
    public Integer isTeacher;

    @SerializedName("registerTypeEnum")
    public ConstantEntity registerTypeEntity;

    @SerializedName("firstGraduateSchool")
    public String firstGraduateSchool;

    @SerializedName("highestDegreeEnum")
    public ConstantEntity highestDegreeEntity;

    @SerializedName("firstMajor")
    public String firstMajor;

    @SerializedName("highestEducationEnum")
    public ConstantEntity highestEducationEnum;

    @SerializedName("highestGraduateSchool")
    public String highestGraduateSchool;

    @SerializedName("highestMajor")
    public String highestMajor;

    @SerializedName("sexEnum")
    public ConstantEntity sexEntity;

    @SerializedName("chineseName")
    public String chineseName;

    @SerializedName("idTypeEnum")
    public ConstantEntity idTypeEnum;

    @SerializedName("idNo")
    public String idNo;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("birthday")
    public Date birthday;

    @SerializedName("countryEnum")
    public ConstantEntity countryEntity;

    @SerializedName("nativePlace")
    public String nativePlace;

    @SerializedName("address")
    public String address;

    @SerializedName("emerContactMan")
    public String emerContactMan;

    @SerializedName("emerContactNum")
    public String emerContactNum;

    @SerializedName("marryStatusEnum")
    public ConstantEntity marryStatusEntity;

    @SerializedName("hasChildrenEnum")
    public ConstantEntity hasChildrenEntity;

    @SerializedName("politicalStatusEnum")
    public ConstantEntity politicalStatusEntity;

    @SerializedName("ethnic")
    public String ethnic;

    @SerializedName("pinyinName")
    public String pinyinName;

    @SerializedName("englishName")
    public String englishName;

    @SerializedName("privacyEmail")
    public String privacyEmail;

    @SerializedName("contractBeginTime")
    public Date contractBeginTime;

    @SerializedName("contractEndTime")
    public Date contractEndTime;

    /**
     * Like the other pay and base amounts below, this is a long with no unit stated here. A JSON
     * number with a fractional part fails to parse into it.
     */
    @SerializedName("baseSalary")
    public long baseSalary;

    @SerializedName("positionPay")
    public long positionPay;

    @SerializedName("meritPay")
    public long meritPay;

    @SerializedName("trafficSubsidy")
    public long trafficSubsidy;

    @SerializedName("mealSubsidy")
    public long mealSubsidy;

    @SerializedName("mobileSubsidy")
    public long mobileSubsidy;

    @SerializedName("socialSecurityBase")
    public long socialSecurityBase;

    @SerializedName("houseFundBase")
    public long houseFundBase;

    @SerializedName("salaryTypeEnum")
    public ConstantEntity salaryTypeEnum;

    /**
     * Each leader arrives as a ConstantIdEntity. A missing key leaves the list null, not empty.
     */
    @SerializedName("leaders")
    public List<ConstantIdEntity> leaders;

    @SerializedName("joinDate")
    public Date joinDate;

    @SerializedName("jobStartTime")
    public Date jobStartTime;

    @SerializedName("node")
    public OSNode node;

    @SerializedName("recruitWay")
    public String recruitWay;


    @SerializedName("recruitRemark")
    public String recruitRemark;




    @SerializedName("staffNo")
    public String staffNo;


    @SerializedName("leaveDate")
    public Date leaveDate;

    @SerializedName("statusEnum")
    public ConstantEntity statusEnum;


    @SerializedName("remark")
    public String remark;


    @SerializedName("approveStatusEnum")
    public ConstantEntity approveStatusEnum;


    @SerializedName("preEntryDate")
    public Date preEntryDate;


    @SerializedName("grade")
    public GradeEntity grade;


    /**
     * The key attendanceGroupId is read into a ConstantIdEntity object, so the JSON must carry an
     * object here, not a bare id number.
     */
    @SerializedName("attendanceGroupId")
    public ConstantIdEntity attendanceGroupIdEntity;


    @SerializedName("resumeUrl")
    public String resumeUrl;

   @SerializedName("contractPeriodEnum")
   public ConstantEntity contractPeriodEnum;

   @SerializedName("depositBankEnum")
   public ConstantEntity depositBankEnum;

}
