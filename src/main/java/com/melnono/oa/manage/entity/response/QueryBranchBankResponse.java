/*
 * A response whose data array of BranchBankEntity is read into an ArrayList. An empty array gives
 * an empty list, while a missing key leaves null.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.BranchBankEntity;

import java.util.ArrayList;

public class QueryBranchBankResponse extends BaseResponse {
    @SerializedName("data")
    public ArrayList<BranchBankEntity> branchBankEntityList;
}
