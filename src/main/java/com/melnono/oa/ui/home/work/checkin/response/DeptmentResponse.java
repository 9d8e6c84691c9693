/*
 * Department list response: data holds a list of this same class, so the envelope and each
 * department entry share one type.
 */
package com.melnono.oa.ui.home.work.checkin.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class DeptmentResponse extends BaseResponse {

    @SerializedName("data")
    public List<DeptmentResponse> data;

    @SerializedName("id")
    public Long id;

    @SerializedName("idCode")
    public String idCode;

    @SerializedName("name")
    public String name;

    @SerializedName("topId")
    public Long topId;

    /**
     * 操作人姓名
     */
    public String operatorName;

    /**
     * 是否被选中
     */
    public boolean isSelected = false;

}
