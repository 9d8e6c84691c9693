/*
 * Plain serializable holder of one participant's id, name, avatar and email.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

import java.io.Serializable;

public class SelectParticipantBean implements Serializable {
    public int id;
    public String name;
    public String avatar;
    public String email;
}
