/*
 * Holds one workflow entry: name, Integer id, an isApp flag, and a key string such as Hr01, the
 * same form as the processKey values in the material items.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaterialWorkflowItemEntity implements Serializable {

    /**
     * workflowName : 人事类流程
     * id : 25
     * isApp : 1
     * workflowKey : Hr01
     */

    @SerializedName("workflowName")
    public String workflowName;
    @SerializedName("id")
    public Integer id;
    @SerializedName("isApp")
    public Integer isApp;
    @SerializedName("workflowKey")
    public String workflowKey;
}
