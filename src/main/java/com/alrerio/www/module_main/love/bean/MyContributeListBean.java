/*
 * Holds one page of the user's own donation records: a total count and entries with project,
 * donation id, amount and creation time. No @SerializedName is used, so field names must match the
 * JSON keys exactly.
 */
package com.alrerio.www.module_main.love.bean;

import java.io.Serializable;
import java.util.List;

public class MyContributeListBean implements Serializable {

    public int total;
    public List<ListBean> list;

    public static class ListBean implements Serializable {

        public String id;
        public String title;
        public String image;
        public String donation_id;
        public String money;
        public String created_at;
    }
}
