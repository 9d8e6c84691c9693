/*
 * Gson-mapped, serializable payload of a system group-dismiss notification: its content text plus
 * a nested extra object.
 */
package com.melnono.oa.manage.provider.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
 * 功能： 系统通知群解散实体类
 */
public class SystemGroupDismissEntity implements Serializable {

    @SerializedName("content")
    public String content;
    /**
     * The JSON key is extra but the Java field name differs, so this annotation is what binds
     * them.
     */
    @SerializedName("extra")
    public SystemGroupDismissExtraEntity systemGroupDismissExtraEntity;

}
