/*
 * Holds type, staffId, status and remark from a message payload. staffId is a primitive long that
 * reads 0 when absent, while type and status stay null.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImMsgEntity implements Serializable{

    /**
     * type : 3
     * staffId : 2
     * status : 2
     * remark : reject by category HR:5854
     */

    @SerializedName("type")
    public Integer type;
    @SerializedName("staffId")
    public long staffId;
    @SerializedName("status")
    public Integer status;
    @SerializedName("remark")
    public String remark;
}
