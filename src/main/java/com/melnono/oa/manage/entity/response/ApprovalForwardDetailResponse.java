/*
 * Describes the reply for one forwarded approval item. The "data" object holds the forwarded
 * content, the forwarding and replying people with id, name and avatar, a reply time, a dealt flag
 * and a remark, while "pageDto" sits next to it.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;

import java.io.Serializable;

public class ApprovalForwardDetailResponse extends BaseResponse {
    @SerializedName("pageDto")
    public PageDto pageDto;

    @SerializedName("data")
    public ApprovalForward approvalForwardDetail;

    public static class ApprovalForward implements Serializable{
        @SerializedName("replyTime")
        public Long replyTime;

        @SerializedName("content")
        public String content;

        @SerializedName("forwarder")
        public Forwarder forwarder;

        @SerializedName("replier")
        public Replier replier;

        /**
         * As a primitive int, dealed reads 0 when the key is absent, whereas the list reply's
         * Integer dealed reads null in that case.
         */
        @SerializedName("dealed")
        public int dealed;

        @SerializedName("remark")
        public String remark;

    }

    public class Replier implements Serializable{
        @SerializedName("id")
        public Long id;

        @SerializedName("name")
        public String name;

        @SerializedName("avatar")
        public String avatar;
    }

    public class Forwarder implements Serializable{
        @SerializedName("id")
        public Long id;

        @SerializedName("name")
        public String name;

        @SerializedName("avatar")
        public String avatar;
    }
}
