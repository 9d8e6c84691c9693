/*
 * Holds the common header of an application form as public fields that Gson reads and writes under
 * the key in each @SerializedName: applicant, department, post, contact details, title, chosen
 * process, type, status, version and attachments. Several wrappers in this package embed it, under
 * the key application or applicationAddReq, beside a second object that holds the form-specific
 * part.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No field has a default, so any key missing from the JSON leaves its field null. status is an
 * Integer, so an absent status stays null rather than becoming 0. Dates such as appliTime and
 * endTime are plain strings. attachment packs several file references into one string separated by
 * semicolons, so callers split and join it themselves.
 */
public class ApplicationAddReq implements Serializable {

    /**
     * id
     */
    @SerializedName("id")
    public Long id;

    /**
     * 申请人
     */
    @SerializedName("userCode")
    public String userCode;

    /**
     * 申请时间
     */
    @SerializedName("appliTime")
    public String appliTime;

    /**
     * YYYY-MM-DD 90天内  适用所有流程
     */
    @SerializedName("endTime")
    public String endTime;

    /**
     * 申请部门
     */
    @SerializedName("deptCode")
    public String deptCode;

    /**
     * 申请岗位
     */
    @SerializedName("postId")
    public String postId;

    /**
     * 申请岗位名称
     */
    @SerializedName("postName")
    public String postName;

    /**
     * 邮箱
     */
    @SerializedName("email")
    public String email;

    /**
     * 手机号
     */
    @SerializedName("phone")
    public String phone;

    /**
     * 姓名
     */
    @SerializedName("userName")
    public String userName;

    /**
     * 命名规则：申请人所属部门简称-申请类型-申请人-申请的事项
     */
    @SerializedName("title")
    public String title;

    /**
     * 想要走的流程
     */
    @SerializedName("processid")
    public String processid;

    /**
     * 申请类型
     */
    @SerializedName("appliType")
    public String appliType;

    /**
     * 申请状态
     */
    @SerializedName("status")
    public Integer status;

    /**
     * 版本号
     */
    @SerializedName("version")
    public String version;

    /**
     * 如果多个文件由;分隔
     */
    @SerializedName("attachment")
    public String attachment;

    /**
     * 情况  true 需要多个文件 false 一个文件
     */
    @SerializedName("msg")
    public String msg;

    /**
     * 申请编号
     */
    @SerializedName("appliCode")
    public String appliCode;

    /**
     * 部门名
     */
    @SerializedName("deptName")
    public String deptName;

    /**
     * 部门code
     */
    @SerializedName("deptDetailCode")
    public String deptDetailCode;

    /**
     * 部门名
     */
    @SerializedName("deptDetailName")
    public String deptDetailName;

    /**
     * 申请名
     */
    @SerializedName("appliTypeName")
    public String appliTypeName;
}
