package com.alrerio.www.module_main.love.bean;

import java.util.List;

/**
 * 给某位捐助者送花的用户（分页）。
 */
public class DonateLikeBean {

    private List<UserListBean> list;

    public List<UserListBean> getList() {
        return list;
    }

    public static class UserListBean {
        private String name;
        private String avatar;
        private String oneNodeName;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getOneNodeName() {
            return oneNodeName;
        }
    }
}
