/*
 * Pairs a caption on the timeline with the span view that marks its time range, so an edit to one
 * can be matched to the other. All fields are public and mutable.
 */
package com.example.module_employees_world.bean;

import com.example.module_employees_world.shoot.view.NvsTimelineTimeSpan;
import com.meicam.sdk.NvsTimelineCaption;

/**
 * 时间线上的一段与它对应的字幕。
 */
public class TimeSpanInfo {
    public NvsTimelineCaption caption;
    /** 字幕以外的时间线对象（本应用不用，传 null）。 */
    public Object sticker;
    public NvsTimelineTimeSpan timeSpan;

    public TimeSpanInfo(NvsTimelineCaption caption, Object sticker, NvsTimelineTimeSpan timeSpan) {
        this.caption = caption;
        this.sticker = sticker;
        this.timeSpan = timeSpan;
    }
}
