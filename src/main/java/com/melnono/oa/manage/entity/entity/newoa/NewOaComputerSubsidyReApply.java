/*
 * Packages a resubmitted computer-subsidy application as the shared header plus the subsidy form.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewOaComputerSubsidyReApply implements Serializable {

    @SerializedName("applicationAddReq")
    public ApplicationAddReq application;

    @SerializedName("selfProvidedPcSubsidiesApply")
    public SelfProvidedPcSubsidiesApply selfProvidedPcSubsidiesApply;

    public List<UploadFile> historyFileList;

}
