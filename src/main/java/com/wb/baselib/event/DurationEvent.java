/*
 * Pairs a video type string with an integer play position. Both are set in the constructor and can
 * be replaced by setters, with no check on the position's range.
 */
package com.wb.baselib.event;

public class DurationEvent {

    private String video_type;

    private int playPosition;

    public DurationEvent(String video_type, int playPosition) {
        this.video_type = video_type;
        this.playPosition = playPosition;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

}
