/*
 * Summarizes one magazine issue for a list: its id, title and date, plus two cover keys, cover and
 * cover_url, each read into its own field.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ManaMoreBean implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("cover")
    public String cover;
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("date")
    public String date;
}
