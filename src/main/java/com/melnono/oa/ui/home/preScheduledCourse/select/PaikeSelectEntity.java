/*
 * Row model for the option lists, and also the payload posted on the event bus with the chosen
 * value.
 */
package com.melnono.oa.ui.home.preScheduledCourse.select;

import java.io.Serializable;

public class PaikeSelectEntity implements Serializable {
    public String value;
    public String title;
    public boolean isSlected=false;
    public int type=-1;
    public int needApprove = 0;//需要审批状态
    public String bz;
    public Long id;

}
