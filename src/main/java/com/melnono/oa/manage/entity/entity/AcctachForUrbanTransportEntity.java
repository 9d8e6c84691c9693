/*
 * Holds one attachment record that Gson reads from JSON: a name, a word field and a URL.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AcctachForUrbanTransportEntity implements Serializable {

    @SerializedName("name")
    public String name;
    @SerializedName("word")
    public String word;
    @SerializedName("url")
    public String url;
}
