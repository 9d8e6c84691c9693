/*
 * Holds one page of the fund donation list as parsed by Gson: a total amount, an item count and
 * that page's items.
 */
package com.alrerio.www.module_main.love.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoveFundDonateBean implements Serializable {

    /**
     * Parsed as a long here, while LoveFundBean keeps its total_money as a String.
     */
    @SerializedName("total_money")
    public long totalMoney;
    @SerializedName("total")
    public int total;
    @SerializedName("list")
    public List<ListBean> list;

    /**
     * Every item field, including counts and flags such as sub_person_count and is_relation, is a
     * String, so numeric use needs parsing first.
     */
    public static class ListBean implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("image")
        public String image;
        @SerializedName("sub_person_count")
        public String subPersonCount;
        @SerializedName("status")
        public String status;
        @SerializedName("status_corresponding")
        public String statusCorresponding;
        @SerializedName("type_corresponding")
        public String typeCorresponding;
        @SerializedName("is_relation")
        public String isRelation;
    }
}
