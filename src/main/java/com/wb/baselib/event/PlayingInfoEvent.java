/*
 * Records one viewing of a video: its id, start and end times as strings, watch and abort times as
 * ints, a replay flag and a section id. The constructor fills all seven fields, and setters change
 * them one at a time. toString renders the values as a single readable line.
 */
package com.wb.baselib.event;

public class PlayingInfoEvent {

    /**
     * Parameters map one-to-one onto the fields. Nothing is parsed or checked, so the time strings
     * keep whatever format the caller used.
     */
    public PlayingInfoEvent(long videoId, String startTime, String endTime, int watchTime, int abortTime, int isreplay,String sectionid) {
        this.videoId = videoId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.watchTime = watchTime;
        this.abortTime = abortTime;
        this.isreplay = isreplay;
        this.sectionid = sectionid;
    }

    /**
     * Fields are package-private, so classes in the same package can read and write them directly
     * without the accessors.
     */
    long videoId;
    String startTime;//用户第一次点播到该视频的时间
    String endTime;//用户中止视频时的时间
    int watchTime;//观看时间
    int abortTime; //中止时间

    /**
     * Stored as a plain int, so the class accepts any value here, not just 0 or 1.
     */
    int isreplay;//是否是重播

    String sectionid;


    public long getVideoId() {
        return videoId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getWatchTime() {
        return watchTime;
    }

    public int getAbortTime() {
        return abortTime;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }

    public void setAbortTime(int abortTime) {
        this.abortTime = abortTime;
    }

    public int getIsreplay() {
        return isreplay;
    }

    public void setIsreplay(int isreplay) {
        this.isreplay = isreplay;
    }

    public String getSectionid() {
        return sectionid;
    }

    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }


    /**
     * Wraps the two time strings in single quotes and prints the numeric fields bare.
     */
    @Override
    public String toString() {
        return "PlayingInfoEvent{" +
                "videoId=" + videoId +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", watchTime=" + watchTime +
                ", abortTime=" + abortTime +
                ", isreplay=" + isreplay +
                '}';
    }
}
