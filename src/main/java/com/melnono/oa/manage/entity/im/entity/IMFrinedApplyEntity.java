package com.melnono.oa.manage.entity.im.entity;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.entity.ConstantEntity;

import java.io.Serializable;

public class IMFrinedApplyEntity implements Serializable{
    /**
     * applyId : 申请id
     * content : 申请理由
     * status : 状态常量
     * staffInfo : 申请人基本信息
     */

    @SerializedName("applyId")
    public Long applyId;
    @SerializedName("content")
    public String content;
    /**
     * status is a ConstantEntity object, not a bare number; staffInfo is read into
     * imStaffInfoCellEntity.
     */
    @SerializedName("status")
    public ConstantEntity status;
    /**
     * id : 1
     * name : name
     * avatar : avatar
     * position : position
     */

    @SerializedName("staffInfo")
    public IMStaffInfoCellEntity imStaffInfoCellEntity;
}
