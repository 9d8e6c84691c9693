/*
 * Pairs a department id and name decoded by Gson, with the id kept as a String rather than a
 * number.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RulesDepartBean implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
