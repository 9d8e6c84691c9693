/*
 * Models the help log reply by adding a data list to the shared BaseResponse. The list is grouped
 * by time: each group holds a time label and the entries under it. Each entry names the person
 * helped, the amount, the type, a department and a name.
 */
package com.alrerio.www.module_main.love.bean;

import com.google.gson.annotations.SerializedName;
import com.liuxiaoji.module_contacts.selectparticipant.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class LoveFundHelpLogBean extends BaseResponse {

    @SerializedName("data")
    public List<DataBean> data;

    /**
     * One time group; list keeps its entries in the order Gson reads them from the JSON array.
     */
    public static class DataBean implements Serializable {
        @SerializedName("time")
        public String time;
        @SerializedName("list")
        public List<ListBean> list;

        /**
         * The id is an int, but assisted_money stays a String, so amounts must be parsed before
         * any arithmetic.
         */
        public static class ListBean implements Serializable {
            @SerializedName("id")
            public int id;
            @SerializedName("assisted_money")
            public String assistedMoney;
            @SerializedName("assisted_person")
            public String assistedPerson;
            @SerializedName("assisted_type")
            public String assistedType;
            @SerializedName("department")
            public String department;
            @SerializedName("name")
            public String name;
        }
    }
}
