/*
 * One payslip line: a type, a display value, a description, and flags that decide how it is
 * rendered.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StaffPayRollDetailItemEntity implements Serializable {

    /**
     * type : 0
     * value : 0.00
     * desc : 基本工资：
     */
    @SerializedName("type")
    public Integer type;
    /**
     * Kept as a String so formatting like the sample's 0.00 survives.
     */
    @SerializedName("value")
    public String value;
    @SerializedName("desc")
    public String desc;//工资项描述
    @SerializedName("mark")
    public Integer mark;//是否为统计类字段:1:是，0:否
    @SerializedName("percent")
    public Integer percent;//根据mark的值确认用途，mark为0则用色块，1则使用百分比值
}
