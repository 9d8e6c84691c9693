/*
 * Holds one page of users who sent flowers to a donor, together with the total flower count. Each
 * UserListBean carries a name, an avatar and oneNodeName. The class exposes getters only, with no
 * setters or constructor.
 */
package com.alrerio.www.module_main.love.bean;

import java.util.List;

/**
 * 给某位捐助者送花的用户（分页）和收到的花总数。
 */
public class DonateLikeBean {

    private int like_count;
    private List<UserListBean> list;

    public int getLike_count() {
        return like_count;
    }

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
