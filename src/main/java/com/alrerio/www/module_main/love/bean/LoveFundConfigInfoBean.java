/*
 * Carries the fund config reply as two Gson-mapped strings, a donation pay value and a donor
 * count, both kept as text.
 */
package com.alrerio.www.module_main.love.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoveFundConfigInfoBean implements Serializable {

    @SerializedName("donation_pay")
    public String donationPay;
    @SerializedName("donation_people_count")
    public String donationPeopleCount;
}
