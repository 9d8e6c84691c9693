/*
 * Carries one chosen booking range: place, date, start and end, all as unparsed strings, so
 * nothing here checks that the end follows the start or that the date is valid.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

/**
 * 预订时选中的一段时间：地点、日期、开始和结束时间
 */
public class SelectedTimeBean {
    private String addr;
    private String date;
    private String timeStart;
    private String timeEnd;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }
}
