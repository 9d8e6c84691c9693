/*
 * Gson-mapped Serializable holder for a live meeting's settings: start and end times, an H5 page
 * address, an invite code and placeholder texts for several stages, each kept as the raw string
 * received.
 */
package com.wb.baselib.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnnualMettingBean implements Serializable {
    @SerializedName("live_end_time")
    public String liveEndTime;
    @SerializedName("live_meeting_h5")
    public String liveMeetingH5;
    /**
     * Gson matches keys exactly, so the response must send the key spelled "ive_invite_code".
     */
    @SerializedName("ive_invite_code")
    public String iveInviteCode;
    @SerializedName("live_start_time")
    public String liveStartTime;
    @SerializedName("live_placeholder_end")
    public String livePlaceholderEnd;
    @SerializedName("live_placeholder_enter")
    public String livePlaceholderEnter;
    @SerializedName("live_placeholder_loading")
    public String livePlaceholderLoading;
    @SerializedName("live_placeholder_empty")
    public String livePlaceholderEmpty;
    @SerializedName("live_placeholder_begin")
    public String livePlaceholderBegin;
}
