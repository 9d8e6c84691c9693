/*
 * Gson-mapped, serializable holder for the extra data of a contact notification, carrying only the
 * source user name.
 */
package com.melnono.oa.manage.provider.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 联系人通知包含标识用户
 */
public class ContactNotificationExtraMessageEntity implements Serializable {

    @SerializedName("sourceUserName")
    public String sourceUserName;
}
