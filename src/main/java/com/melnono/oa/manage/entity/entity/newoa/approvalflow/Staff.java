package com.melnono.oa.manage.entity.entity.newoa.approvalflow;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description: 实际节点所对应的用户信息
 */
public class Staff implements Serializable{

    /**
     * avatar : 头像
     * chineseName : 名字
     * staffId : 用户 id
     * staffNo : 编号
     */

    @SerializedName("avatar")
    public String avatar;
    @SerializedName("chineseName")
    public String chineseName;
    /**
     * staffId is the numeric id and staffNo is a separate String number, so one cannot stand in
     * for the other.
     */
    @SerializedName("staffId")
    public Long staffId;
    @SerializedName("staffNo")
    public String staffNo;
}
