/*
 * Serializable value/description pair; value is a String, so a code like the sample's 1 stays
 * text.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValueDescEntity implements Serializable {

    /**
     * value : 1
     * desc : 全勤奖扣款
     */

    @SerializedName("value")
    public String value;
    @SerializedName("desc")
    public String desc;
}
