/*
 * Request body holding one query string, which is sent under the JSON key query.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgentInfoRequest implements Serializable {
    @SerializedName("query")
    public String query;
}
