/*
 * Holds ehrNodeId and an isHead flag. ehrNodeId is a primitive long that defaults to 0, while
 * isHead stays null when absent.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewOaFirstLevelDepartmentReApply implements Serializable {

    @SerializedName("ehrNodeId")
    public long ehrNodeId;

    @SerializedName("isHead")
    public Integer isHead;
}
