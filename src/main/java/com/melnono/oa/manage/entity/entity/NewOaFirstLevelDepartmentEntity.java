/*
 * Describes a first-level department sent to or read from the server, linking it to an OS node by
 * id and name and carrying two integer flags.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

/**
 * isDel starts at 1 on objects built in code, and Gson keeps that value when the JSON has no isDel
 * key.
 */
public class NewOaFirstLevelDepartmentEntity {
    @SerializedName("id")
    public Long id;
    /**
     * 一级部门名称
     */
    @SerializedName("name")
    public String name;
    /**
     * 备注
     */
    @SerializedName("memo")
    public String memo;
    /**
     * OS节点id
     */
    @SerializedName("node")
    public Long node;
    /**
     * 是否启用:1=是,2=否
     */
    @SerializedName("isDel")
    public Integer isDel = 1;
    /**
     * 是否区分一级部门负责人:1=是,2=否
     */
    @SerializedName("isHead")
    public Integer isHead;

    /**
     * OS节点名称
     */
    @SerializedName("nodeName")
    public String nodeName;
}
