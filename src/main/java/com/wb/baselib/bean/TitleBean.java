/*
 * Plain title record with an id and an unread count.
 */
package com.wb.baselib.bean;

public class TitleBean {
    public String title;
    public int id;
    public int un_read;
}
