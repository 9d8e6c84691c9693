/*
 * One history report entry, with its fields mapped from snake_case JSON keys; submitDate, score
 * and reportTimeLong are shown by the adapter.
 */
package com.alrerio.www.module_main.task.bean;

import com.google.gson.annotations.SerializedName;

public class ZidongPaperHistoryBean {
    @SerializedName("id") public int id;
    @SerializedName("submit_date") public String submitDate;
    @SerializedName("score") public int score;
    @SerializedName("is_pass") public String isPass;
    @SerializedName("report_time_long") public long reportTimeLong;
}
