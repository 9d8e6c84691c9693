/*
 * Wraps one material item together with a listType code and a user object. obj is parsed as
 * MaterialListItemEntity, which has a field for each key in the sample obj, such as appliId,
 * processKey and currentTaskUsers.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaterialH5Entity implements Serializable {

    /**
     * listType : 0
     * obj : {"applyStatus":{"id":1,"name":"草稿","optLock":2},"applyTimeStr":"2018-05-23","appliId":5234,"deptment":"人力资源部","isRead":1,"approveTypeId":2,"processId":"4473912","processKey":"Hr01","staffNo":"","defKey":"staffBasicInfoRpcService","keyStr":"","applyTime":1527004799000,"appliCode":"S20180000395","currentTaskUsers":[{"avatar":"","moblie":"","workEmail":"","genderEnum":"","staffId":489,"pinyinName":"","staffNo":"1212121"}]}
     * user : {"code":0,"isTeacher":"N","uid":""}
     */

    @SerializedName("listType")
    public Integer listType;
    @SerializedName("obj")
    public MaterialListItemEntity obj;
    @SerializedName("user")
    public User user;


}
