/*
 * Wraps a pushed message: a type as a value-description pair, a message id, and a data payload
 * whose only field is informTypeId.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//用于返回头像信息推送的data实体
public class AvaterInfoPushEntity implements Serializable {


    /**
     * The message type reuses ConstantEntity, whose value is boxed, so compare it with equals
     * after a null check.
     */
    @SerializedName("msgType")
    public ConstantEntity msgType;
    @SerializedName("msgId")
    public Long msgId;

    //用于返回头像信息推送的data实体
    @SerializedName("data")
    public AvaterInfoPushCellEntity avaterInfoPushCellEntity;

    //用于返回头像信息推送的data实体
    public static class AvaterInfoPushCellEntity implements Serializable {
        //正常推送有informTypeId，没有单推送（月度绩效/评分项推送）无此参数
        @SerializedName("informTypeId")
        public Long informTypeId;
    }

}
