/*
 * One repair type entry; no field has @SerializedName, so Gson maps each field by its own name.
 */
package com.melnono.oa.manage.entity.entity;

import java.io.Serializable;

//补卡类型实体
public class AttendanceRepairEntity implements Serializable {

    //补卡类型id
    public int id;
    //补卡名字
    public String name;
    //排序
    public int sort;

    public int isDel;
}
