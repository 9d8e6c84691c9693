/*
 * One approval type offered for selection, with an id, a name and an availability flag.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

//审批-申请代提页面-类型实体
public class ApprovalProxyTypeCellEntity {

    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
    //审批状态 1、可用，0、不可用
    @SerializedName("available")
    public Integer available;
    /**
     * Not annotated, so Gson fills it only from a key named isNewOa; otherwise the initializer
     * leaves it false.
     */
    public Boolean isNewOa = false;

}
