/*
 * Push payload about an application. Its data cell holds the application id, forward id, request
 * type and approve type, and the envelope adds a msgType constant and msgId. Fields are renamed
 * from their JSON keys, so data fills applyPushEntityCell and msgType fills constantEntity.
 */
package com.melnono.oa.manage.entity.entity.push;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.entity.ConstantEntity;

import java.io.Serializable;

public class ApplyPushEntity implements Serializable {


    /**
     * data : {"id":"申请 id","forwardId":"央广消息 id","applyReqType":"6","approveTypeId":"1"}
     * msgType : {"id":1,"name":"APPROVE_URGE"}
     * msgId : 1
     */

    @SerializedName("data")
    public ApplyPushEntityCell applyPushEntityCell;
    @SerializedName("msgType")
    public ConstantEntity constantEntity;
    @SerializedName("msgId")
    public Long msgId;

    /**
     * id, applyReqType and approveTypeId are primitive ints, so each reads 0 when its key is
     * absent.
     */
    public static final class ApplyPushEntityCell implements Serializable {
        /**
         * id : 申请 id
         * forwardId : 央广消息 id
         * applyReqType : 6
         * approveTypeId : 1
         */

        @SerializedName("id")
        public int id;
        @SerializedName("forwardId")
        public Long forwardId;
        @SerializedName("applyReqType")
        public int applyReqType;
        @SerializedName("approveTypeId")
        public int approveTypeId;
    }
}
