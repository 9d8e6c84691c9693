/*
 * Holds an id and an is_banned int, which Gson reads from the matching JSON keys.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IsBannedBean implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("is_banned")
    public int isBanned;
}
