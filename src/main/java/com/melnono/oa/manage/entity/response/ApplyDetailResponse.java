/*
 * Wraps the reply for a single application, parsing its JSON "data" object into one
 * ApplyDetailCellEntity.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;

public class ApplyDetailResponse extends BaseResponse {

    @SerializedName("data")
    public ApplyDetailCellEntity applyDetailCellEntity;
}
