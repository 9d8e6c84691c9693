package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

//不同会议室一级页面详情数据
public class RoomTypeResponse extends BaseResponse {

    /**
     * data : [{"kindInfo":"总部","kindData":"1"},{"kindInfo":"北京","kindData":"2"},{"kindInfo":"武汉","kindData":"3"},{"kindInfo":"上海","kindData":"4"},{"kindInfo":"杭州","kindData":"5"},{"kindInfo":"广州","kindData":"6"},{"kindInfo":"南京","kindData":"7"}]
     */

    @SerializedName("data")
    public List<RoomType> data;
}
