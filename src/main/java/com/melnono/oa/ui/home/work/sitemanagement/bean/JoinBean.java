/*
 * Holds one attendee's id, name and email as plain strings with getters and setters only; nothing
 * here fills defaults or validates the values.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

/**
 * 预订时传给接口的参会人（attendee_json 里的一项）
 */
public class JoinBean {
    private String id;
    private String name;
    private String email;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
