/*
 * Plain holder pairing a contact's numeric id with a display name.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

public class ContactsNodeBean {
    public int id;
    public String name;
}
