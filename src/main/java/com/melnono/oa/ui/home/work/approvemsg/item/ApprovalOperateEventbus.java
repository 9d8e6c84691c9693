/*
 * Mutable event payload carrying a message, a status, an id and a fragment type string.
 */
package com.melnono.oa.ui.home.work.approvemsg.item;

public class ApprovalOperateEventbus {
    public String msg;
    public int status;
    public long id;
    public String fragmentType;

}
