/*
 * Reimbursement push payload: a msgType constant plus a data cell with an id, an expense type id
 * and a process instance id.
 */
package com.melnono.oa.manage.entity.entity.push;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.entity.ConstantEntity;

import java.io.Serializable;

/**
 * The JSON key data fills reimbursementPushEntityCell, and msgType fills constantEntity.
 */
public class ReimbursementPushEntity implements Serializable {



    /**
     * data : {"type":"费用报销id"，“processInstanceId”:”待办 taskid”}
     * msgType : {"id":1,"name":"REIMBUUSEMENT_PUSH"}
     */

    @SerializedName("data")
    public ReimbursementPushEntityCell reimbursementPushEntityCell;
    @SerializedName("msgType")
    public ConstantEntity constantEntity;

    public static class ReimbursementPushEntityCell implements Serializable{


        @SerializedName("id")
        public int id;

        /**
         * Filled from the JSON key expTypeId, despite the field name type.
         */
        @SerializedName("expTypeId")
        public int type;

        @SerializedName("processInstanceId")
        public  String processInstanceId;


    }
}
