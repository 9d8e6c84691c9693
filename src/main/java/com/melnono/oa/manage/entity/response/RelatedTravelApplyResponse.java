/*
 * Reads the reply's data array as RelatedTravelApplyEntity items; Gson leaves the list null when
 * the reply has no data key.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.RelatedTravelApplyEntity;

import java.util.List;

/**
 * 关联的出差申请单据
 */
public class RelatedTravelApplyResponse extends BaseResponse {


    @SerializedName("data")
    public List<RelatedTravelApplyEntity> relatedTravelApplyEntityList;
}
