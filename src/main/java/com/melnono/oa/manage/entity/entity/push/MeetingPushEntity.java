/*
 * Meeting push payload that maps only msgType; the data and msgId keys in the sample have no
 * field, so Gson skips them when reading.
 */
package com.melnono.oa.manage.entity.entity.push;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.entity.ConstantEntity;

import java.io.Serializable;

public class MeetingPushEntity implements Serializable {


    /**
     * data : {"appointId":"预约id","pushType":"1：新增消息（如新增预约）；2：审批处理消息","applicationId":1}
     * msgType : {"id":2,"name":"MEETING_APPROVE"}
     * msgId : 1
     */

    @SerializedName("msgType")
    public ConstantEntity msgType;

    
}
