/*
 * Holds a post author's string id and the name shown beside the post.
 */
package com.melnono.oa.ui.home.beautyInMelnono.beans;

/**
 * 帖子的发布者：用户id与显示的名称（区域名或角色名）
 */
public class UserBean {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
