/*
 * Request sent for one application's details; Gson writes the two ids under the keys applicationId
 * and expCode.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.materialapplydetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaterialDetailApplyReq implements Serializable {

    @SerializedName("applicationId")
    public Long applicationId;

    @SerializedName("expCode")
    public Long expCode;

}
