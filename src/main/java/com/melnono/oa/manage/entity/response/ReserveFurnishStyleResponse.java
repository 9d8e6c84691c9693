package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ReserveFurnishStyleEntity;

import java.util.List;

//会议室布置数据
public class ReserveFurnishStyleResponse extends BaseResponse {

    /**
     * data : [{"id":"8880","name":"U型据桌席"},{"id":"8881","name":"大会议席"},{"id":"8882","name":"回型会议席"},{"id":"8883","name":"教室型会议席"},{"id":"8884","name":"拱桥型会议席"},{"id":"8885","name":"岛型会议席"}]
     */
    @SerializedName("data")
    public List<ReserveFurnishStyleEntity> data;
}
