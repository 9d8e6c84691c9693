/*
 * Holds a refund's number and a boxed status that stays null when absent.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QueryRefundBalanceEntity implements Serializable {

    @SerializedName("number")
    public String number;
    @SerializedName("status")
    public Integer status;
}
