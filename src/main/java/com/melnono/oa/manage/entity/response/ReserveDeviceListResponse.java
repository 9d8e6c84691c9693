package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ReserveDevieEntity;

import java.util.List;

//会议室设备数据
public class ReserveDeviceListResponse extends BaseResponse {

    /**
     * data : [{"id":"8886","name":"投影仪"},{"id":"8887","name":"音响"},{"id":"8888","name":"计算机"},{"id":"8889","name":"网络"}]
     */

    @SerializedName("data")
    public List<ReserveDevieEntity> data;
}
