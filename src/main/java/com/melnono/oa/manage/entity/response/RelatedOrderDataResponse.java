/*
 * Fills this file's own PageDto and a list of RelatedOrderData rows from the top-level pageDto and
 * data keys. This PageDto is separate from the PageDto type in the entity package that other
 * replies use.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 关联的报销单据
 */
public class RelatedOrderDataResponse extends BaseResponse {


    @SerializedName("pageDto")
    public PageDto pageDto;
    @SerializedName("data")
    public List<RelatedOrderData> data;

    /**
     * Paging counters are boxed Integer, so any key missing from the reply reads as null and must
     * be checked before unboxing. needCount is primitive and reads false instead.
     */
    public static class PageDto implements Serializable {
        /**
         * pageSize : 10
         * pageNum : 1
         * offset : 0
         * curPageCount : 1
         * totalPageNum : 1
         * count : 1
         * needCount : true
         */

        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("pageNum")
        public Integer pageNum;
        @SerializedName("offset")
        public Integer offset;
        @SerializedName("curPageCount")
        public Integer curPageCount;
        @SerializedName("totalPageNum")
        public Integer totalPageNum;
        @SerializedName("count")
        public Integer count;
        @SerializedName("needCount")
        public boolean needCount;
    }

    /**
     * Holds one related application per row. Gson creates each row through the no-argument
     * constructor, so field initializers run for every row.
     */
    public static class RelatedOrderData implements Serializable {

        @SerializedName("id")
        public String id;
        @SerializedName("appliCode")
        public String appliCode;
        @SerializedName("appliType")
        public String appliType;
        @SerializedName("appliTypeName")
        public String appliTypeName;
        @SerializedName("title")
        public String title;
        /**
         * Boxed so that a missing isRead or status comes through as null instead of 0.
         */
        @SerializedName("isRead")
        public Integer isRead;
        @SerializedName("status")
        public Integer status;
        @SerializedName("version")
        public String version;
        @SerializedName("userCode")
        public String userCode;
        @SerializedName("userName")
        public String userName;
        @SerializedName("phone")
        public String phone;
        @SerializedName("email")
        public String email;
        /**
         * appliTime stays text, while endTime and createtime below arrive as numbers in boxed Long
         * fields that may be null.
         */
        @SerializedName("appliTime")
        public String appliTime;
        @SerializedName("postId")
        public String postId;
        @SerializedName("postName")
        public String postName;
        @SerializedName("deptCode")
        public String deptCode;
        @SerializedName("deptName")
        public String deptName;
        @SerializedName("deptDetailCode")
        public String deptDetailCode;
        @SerializedName("deptDetailName")
        public String deptDetailName;
        @SerializedName("endTime")
        public Long endTime;
        /**
         * The key names processid and createtime are all lowercase and must match the reply
         * exactly.
         */
        @SerializedName("processid")
        public String processid;
        @SerializedName("createtime")
        public Long createtime;
        @SerializedName("msg")
        public String msg;
        //假的字段
        public boolean isBeSelected = false;
    }
}
