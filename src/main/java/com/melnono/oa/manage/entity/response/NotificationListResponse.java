/*
 * A paged notification list: data becomes NotificationListEntity items and pageDto holds the
 * paging info alongside it.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;

import java.util.List;

public class NotificationListResponse extends BaseResponse{
    @SerializedName("pageDto")
    public PageDto pageDto;
    @SerializedName("data")
    public List<NotificationListEntity> notificationListEntityList;

    public static class NotificationListEntity{
        @SerializedName("id")
        public long id;
        @SerializedName("title")
        public String title;
        /**
         * A primitive long, so a missing or null createTime leaves 0 rather than null.
         */
        @SerializedName("createTime")
        public long createTime;
        @SerializedName("content")
        public String content;
        /**
         * A primitive int as well; an absent isRead reads as 0.
         */
        @SerializedName("isRead")
        public int isRead;
    }
}
