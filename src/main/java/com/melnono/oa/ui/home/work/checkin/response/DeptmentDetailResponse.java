/*
 * Department response whose data field is the same class, so a single type serves as both the
 * envelope and the department payload.
 */
package com.melnono.oa.ui.home.work.checkin.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class DeptmentDetailResponse extends BaseResponse {

    @SerializedName("data")
    public DeptmentDetailResponse data;

    @SerializedName("firstDepId")
    public Long firstDepId;

    @SerializedName("secondDepId")
    public Long secondDepId;

    /**
     * The JSON key starts with a capital T, and Gson matches keys case-sensitively.
     */
    @SerializedName("ThirdDepId")
    public Long ThirdDepId;

    @SerializedName("topId")
    public Long topId;

    @SerializedName("id")
    public Long id;

    @SerializedName("name")
    public String name;

    public boolean isSelected;
}
