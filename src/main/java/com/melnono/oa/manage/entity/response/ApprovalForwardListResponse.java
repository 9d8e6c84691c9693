/*
 * Describes one page of forwarded approval items: "data" becomes a list of entries, each naming
 * its forwarder and replier with id, name and avatar, and "pageDto" carries the paging details.
 * Its nested types share names with those in the detail reply but are separate classes, so an
 * instance of one cannot be passed where the other is expected.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;

import java.io.Serializable;
import java.util.List;

public class ApprovalForwardListResponse extends BaseResponse {
    @SerializedName("pageDto")
    public PageDto pageDto;
    @SerializedName("data")
    public List<ApprovalForward> approvalForwardList;

    public static class ApprovalForward implements Serializable {
        @SerializedName("replyTime")
        public Long replyTime;

        @SerializedName("content")
        public String content;

        @SerializedName("forwarder")
        public Forwarder forwarder;

        @SerializedName("replier")
        public Replier replier;

        /**
         * Boxed Integer, so null marks a missing dealed key.
         */
        @SerializedName("dealed")
        public Integer dealed;

        @SerializedName("remark")
        public String remark;
    }

    public static class Replier implements Serializable{
        @SerializedName("id")
        public Long id;

        @SerializedName("name")
        public String name;

        @SerializedName("avatar")
        public String avatar;
    }

    public static class Forwarder implements Serializable{
        @SerializedName("id")
        public Long id;

        @SerializedName("name")
        public String name;

        @SerializedName("avatar")
        public String avatar;
    }
}
