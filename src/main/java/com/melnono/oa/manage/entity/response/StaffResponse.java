/*
 * Gson response listing users. "data" is an array of UserInfoEntity, and each user nests a
 * PositionEdtity for the job and a NodeEdtity for the department. All three classes are
 * Serializable, so a parsed user can be passed on as one object graph.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class StaffResponse extends BaseResponse {
    /**
     * Null when the response has no "data" key, and empty when the server sends an empty array.
     */
    @SerializedName("data")
    public List<UserInfoEntity> data;
    /**
     * userId and sex are boxed, so absent keys give null rather than 0; check before unboxing.
     */
    public static class UserInfoEntity implements Serializable {
        //用户ID
        @SerializedName("userId")
        public Long userId;
        //用户名称
        @SerializedName("name")
        public String name;
        //用户名称简拼
        @SerializedName("pinyinName")
        public String pinyinName;
        //头像路径
        @SerializedName("avatar")
        public String avatar;
        //性别
        @SerializedName("sex")
        public Integer sex;

        //当前工号
        @SerializedName("staffNo")
        public String staffNo;
        //职务
        @SerializedName("position")
        public PositionEdtity position;
        //部门信息
        @SerializedName("node")
        public NodeEdtity node;
    }

    /**
     * A job as an id and a display name, both null when absent.
     */
    public static class PositionEdtity implements Serializable{
        @SerializedName("id")
        public Long id;
        @SerializedName("name")
        public String name;
    }

    /**
     * The department appears twice: as a single id and name, and as the lists below.
     */
    public static class NodeEdtity implements Serializable {
        /**
         * Read from "ids" and "names" independently; the code does not require the two lists to
         * match in length or order.
         */
        @SerializedName("ids")
        public List<Long> ids;
        @SerializedName("names")
        public List<String> names;
        //访问部门ID
        @SerializedName("id")
        public Long id;
        //部门名称
        @SerializedName("name")
        public String name;
        /**
         * Filled only from its own "fullName" key; it is not built from names.
         */
        @SerializedName("fullName")
        public String fullName;
    }
}
