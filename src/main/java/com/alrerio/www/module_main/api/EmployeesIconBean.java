/*
 * Holds one channel entry from the list endpoint, with each field bound by SerializedName to its
 * JSON key. This lets snake_case keys such as created_id or user_count fill camelCase fields. Keys
 * absent from the response leave numbers at zero and strings at null. Serializable lets whole
 * instances travel inside an Intent or Bundle.
 */
package com.alrerio.www.module_main.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmployeesIconBean implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("appId")
    public int appId;
    @SerializedName("created_id")
    public int createdId;
    @SerializedName("name")
    public String name;
    @SerializedName("img")
    public String img;
    @SerializedName("num")
    public int num;
    @SerializedName("introduce")
    public String introduce;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives, for example a String or
     * a LinkedTreeMap.
     */
    @SerializedName("notice")
    public Object notice;
    @SerializedName("sort")
    public int sort;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("relation")
    public String relation;
    @SerializedName("states")
    public int states;
    @SerializedName("user_count")
    public int userCount;
    @SerializedName("question_count")
    public int questionCount;
    @SerializedName("channel_count")
    public int channelCount;
}
