/*
 * Request body carrying a list of integer ids, which Gson writes under the key ids.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AgentOrderRequest implements Serializable {
    @SerializedName("ids")
    public List<Integer> ids;
}
