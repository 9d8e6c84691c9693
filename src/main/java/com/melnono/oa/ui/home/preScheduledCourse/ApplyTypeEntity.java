/*
 * Gson-mapped entry for one schedule application: a date as a Long, morning and afternoon slots,
 * and a group name with nested subgroups of named items. PaiKeApplyTypeListResponse delivers a
 * list of these, and PaiKeApply carries such a list back under params.
 */
package com.melnono.oa.ui.home.preScheduledCourse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ApplyTypeEntity implements Serializable{

    @SerializedName("date")
    public Long date;
    @SerializedName("morning")
    public InfoEntity morning;
    @SerializedName("afternoon")
    public InfoEntity afternoon;
    @SerializedName("groupName")
    public String groupName;
    @SerializedName("subGroup")
    public List<SubGroup> subGroup;

    /**
     * Slot for one half day; status and needApprove are boxed Integer flags, so they stay null
     * when the JSON omits them.
     */
    public static class InfoEntity implements Serializable {
        /**
         * id : 申请ID
         * applyType : 申请类型
         * remark : 备注
         * status : 是否已申请
         * needApprove : 是否需审批
         */

        @SerializedName("id")
        public Long id;
        @SerializedName("applyType")
        public String applyType;
        @SerializedName("remark")
        public String remark;
        @SerializedName("status")
        public Integer status;
        @SerializedName("needApprove")
        public Integer needApprove;
    }

    public class SubGroup implements Serializable {

        @SerializedName("groupName")
        public String groupName;
        @SerializedName("items")
        public List<GroupItem> items;
    }

    /**
     * Leaf of a SubGroup with its own needApprove flag.
     */
    public class GroupItem implements Serializable{

        @SerializedName("name")
        public String name;
        @SerializedName("needApprove")
        public Integer needApprove;
    }
}
