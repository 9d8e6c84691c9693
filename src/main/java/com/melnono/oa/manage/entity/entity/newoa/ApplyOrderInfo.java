/*
 * Identifies one submitted application by record id, process id, application code and a key value,
 * all read by Gson. Both applicationId (String) and id (Integer) are described as the application
 * id, in different types.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplyOrderInfo implements Serializable {
    /**
     * id 申请表id
     */
    @SerializedName("applicationId")
    public String applicationId;

    /**
     * 流程id
     */
    @SerializedName("processId")
    public String processId;

    /**
     * 申请code
     */
    @SerializedName("appliCode")
    public String appliCode;

    /**
     * version
     */
    @SerializedName("key")
    public String key;

    /**
     * 申请表id
     */
    @SerializedName("id")
    public Integer id;
}
