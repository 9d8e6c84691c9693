/*
 * Holds a user id and two int flags, is_anonymity and is_dep_post, which Gson fills from the
 * matching JSON keys.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IsAnonymityBean implements Serializable {
    @SerializedName("user_id")
    public int userId;
    @SerializedName("is_anonymity")
    public int isAnonymity;
    @SerializedName("is_dep_post")
    public int isDepPost;
}
