/*
 * Describes one magazine issue that Gson reads from JSON: its id, date, cover URL and title, plus
 * the int ids held under previous_id and next_id. Missing int keys stay 0.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagazineInfoBean implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("date")
    public String date;
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("previous_id")
    public int previousId;
    @SerializedName("next_id")
    public int nextId;
}
