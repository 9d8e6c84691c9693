/*
 * Holds a leave request: the staff member's basic info, last working day, leave type and reason.
 * Each field is bound by its @SerializedName key.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class LeaveEntity implements Serializable {
    /**
     * basicInfo : {"bankBranch":"string","bankCardNum":"string","bankName":"string","birthDate":"2017-06-28","chineseName":"string","entryDate":"2017-06-28","genderEnum":{"id":0,"name":"string","optLock":0},"gentalEnum":{"id":0,"name":"string","optLock":0},"gentalRemark":"string","idcardAddr":"string","idcardCity":"string","idcardCitySelected":[{}],"idcardNum":"string","idcardPic":"string","idcardProv":"string","marriageEnum":{"id":0,"name":"string","optLock":0},"maritalRemark":"string","nationEnum":{"id":0,"name":"string","optLock":0},"nation_remark":"string","openBank":"string","overtime":0,"overtimeRemark":"string","politicalEnum":{"overtime":0,"salaryEnum":"string","weektime":0},"pinyinName":"string","registerAddr":"string","registerCity":"string","registerCitySelected":[{}],"salaryRemark":{"id":0,"name":"string","optLock":0},"staffVisaEnums":[{"id":0,"name":"string","optLock":0}],"workHistory":"string","workPropertyEnum":"string","workYearEnum":"string"}
     * lastWorkDate : 2017-06-28
     * leaveTypeEnum : {"id":0,"name":"string","optLock":0}
     * reason : string
     */

    public static final long serialVersionUID = -1580871623829898387L;
    @SerializedName("basicInfo")
    public StaffBasicInfoEntity basicInfo;
    /**
     * lastWorkDate is a java.util.Date, while the sample sends date text such as 2017-06-28.
     * Whether that parses depends on the date format of the Gson instance in use.
     */
    @SerializedName("lastWorkDate")
    public Date lastWorkDate;
    @SerializedName("leaveTypeEnum")
    public ConstantEntity leaveTypeEnum;
    @SerializedName("reason")
    public String reason;

}
