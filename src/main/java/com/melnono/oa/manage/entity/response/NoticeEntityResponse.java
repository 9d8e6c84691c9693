/*
 * A response whose data key is a JSON array of NoticeEntity, read into an ArrayList. An empty
 * array gives an empty list; a missing key leaves null.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.NoticeEntity;

import java.util.ArrayList;

public class NoticeEntityResponse extends BaseResponse{
    @SerializedName("data")
    public ArrayList<NoticeEntity> noticeEntities;

}
