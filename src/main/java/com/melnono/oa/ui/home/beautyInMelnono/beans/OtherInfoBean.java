/*
 * Holds a post's source label and publish time as display strings.
 */
package com.melnono.oa.ui.home.beautyInMelnono.beans;

/**
 * 帖子的来源与发布时间
 */
public class OtherInfoBean {
    private String source;
    private String time;

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
