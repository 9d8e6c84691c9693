/*
 * Serializable response for a staff join request: basic info, a join-apply string and a join date.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class StaffJoinRespEntity implements Serializable{

    /**
     * Fixed so that Java serialization keeps matching this class across compatible changes.
     */
    public static final long serialVersionUID = -4800224743982362702L;

    @SerializedName("basicInfo")
    public StaffBasicInfoEntity basicInfo;
    @SerializedName("joinApply")
    public String joinApply;//角色表“员工考试”系统角色查询 ；其他职位判定为默认 传 【recommendUserType】
    @SerializedName("joinDate")
    public Date joinDate ;

}
