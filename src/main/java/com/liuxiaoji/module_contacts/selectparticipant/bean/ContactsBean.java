package com.liuxiaoji.module_contacts.selectparticipant.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录查询结果：匹配的员工。
 */
public class ContactsBean implements Serializable {
    @SerializedName("data")
    public DataBean data;

    public static class DataBean implements Serializable {
        @SerializedName("staffs")
        public List<StaffsBean> staffs;

        /**
         * 一名员工
         */
        public static class StaffsBean implements Serializable {
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
            @SerializedName("avatar")
            public String avatar;
            @SerializedName("department_name")
            public String departmentName;
        }
    }
}
