/*
 * Pairs a meeting type's id with its display name; both are plain strings, null until set, with no
 * validation.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

/**
 * 会议类型：id 与名称
 */
public class MeetTypeBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
