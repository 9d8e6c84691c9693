/*
 * Holds the display name of one user who liked a post.
 */
package com.melnono.oa.ui.home.beautyInMelnono.beans;

/**
 * 点赞的人
 */
public class PraiseBean {
    private String praiseUserName;

    public String getPraiseUserName() {
        return praiseUserName;
    }

    public void setPraiseUserName(String praiseUserName) {
        this.praiseUserName = praiseUserName;
    }
}
