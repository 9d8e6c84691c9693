/*
 * Generic push envelope: msgType and msgId, with data left untyped.
 */
package com.melnono.oa.manage.entity.entity.push;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.entity.ConstantEntity;

import java.io.Serializable;

/**
 * data is typed as Object, so Gson fills a JSON object there with a map rather than a typed class,
 * and reading a type-specific field needs a cast or a second parse.
 */
public class PushEntity implements Serializable {


    /**
     * data : {"id":"类型对应 id"}
     * msgType : {"id":1,"name":"APPROVE_URGE"}
     * msgId : 1
     */

    @SerializedName("data")
    public Object data;
    @SerializedName("msgType")
    public ConstantEntity msgType;
    @SerializedName("msgId")
    public Long msgId;


}
