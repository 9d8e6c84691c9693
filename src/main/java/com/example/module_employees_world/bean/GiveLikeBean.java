/*
 * Gson target for the people who liked something: a total and a page of entries with name, avatar,
 * staff number and department. All fields are private, so Gson fills them by reflection and other
 * code reads them through getters.
 */
package com.example.module_employees_world.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 点赞的人：总数和一页名单。
 */
public class GiveLikeBean implements Serializable {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One liker. Setters exist as well, so entries can also be built by hand.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String avatar;
        private String staffNo;
        private String depart_name;

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getStaffNo() {
            return staffNo;
        }

        public void setStaffNo(String staffNo) {
            this.staffNo = staffNo;
        }

        public String getDepart_name() {
            return depart_name;
        }
    }
}
