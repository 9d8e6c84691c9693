/*
 * Pairs a position id with its name, both strings that Gson reads from the keys id and name.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Position implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

}
