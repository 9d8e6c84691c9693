/*
 * Sends user feedback as user_id, detail_msg and msg_type, all strings with snake_case keys; a
 * null msg_type is dropped under Gson defaults.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;

public class MIneFeedBackPequest extends BaseRequest {

    @SerializedName("user_id")
    public String    user_id;

    @SerializedName("detail_msg")
    public  String detail_msg;

    @SerializedName("msg_type")
    public  String msg_type; //留空，1:bug反馈 2:功能完善建议
}
