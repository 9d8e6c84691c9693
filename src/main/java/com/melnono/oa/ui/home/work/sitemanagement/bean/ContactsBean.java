/*
 * Gson response for one node of the organization tree in the participant picker, holding its child
 * nodes and its staff. Staff entries are Serializable, so a list of them can travel in an Intent
 * extra.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 选择参与人：某个组织节点下的子节点和人员
 */
public class ContactsBean extends BaseResponse {

    /**
     * Stays null if the payload has no data key, because Gson leaves missing fields at their
     * defaults.
     */
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        /**
         * 下级组织节点
         */
        @SerializedName("nodes")
        public List<ContactsNodeBean> nodes;
        /**
         * 本节点下的人员
         */
        @SerializedName("staffs")
        public List<StaffsBean> staffs;

        /**
         * 人员；随 Intent 传到冲突详情页，所以可序列化
         */
        public static class StaffsBean implements Serializable {
            /**
             * Each field maps by its JSON key; staffNo is the one whose name differs from its key,
             * staff_no.
             */
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
            @SerializedName("avatar")
            public String avatar;
            @SerializedName("staff_no")
            public String staffNo;
            @SerializedName("email")
            public String email;
            /**
             * 所选时段内是否已有日程，1=有冲突
             */
            @SerializedName("is_schedule")
            public int is_schedule;
        }
    }
}
