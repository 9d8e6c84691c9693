/*
 * Holds only a sub-branch bank name, read from the key subBranchName.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//分行开户行
public class BranchBankEntity implements Serializable {

    @SerializedName("subBranchName")
    public String subBranchName;
}
