/*
 * A response whose data array becomes OrganizationListItem nodes. Four extra fields per node hold
 * client-side display state that the JSON normally leaves untouched.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class OrganizationListResponse extends BaseResponse {
    @SerializedName("data")
    public List<OrganizationListItem> organizationListItems;

    public static class OrganizationListItem implements Serializable {
        @SerializedName("id")
        public int nodeId;
        @SerializedName("name")
        public String nodeName;
        /**
         * A single int despite the plural key, so Gson expects a JSON number here.
         */
        @SerializedName("posterityIds")
        public int posterityIds;
        /**
         * Integer, so a missing total is null, while the primitive directStaffCount below reads as
         * 0.
         */
        @SerializedName("totalStaffCount")
        public Integer totalStaffCount;
        @SerializedName("gradeId")
        public int gradeId;
        @SerializedName("directStaffCount")
        public int directStaffCount;

        public int type;//展开/收起之类的标记位
        public String remark;//用于展开/收起之类的标记显示
        public boolean isBeSelect = false;//列表中是否要使用之类的标记
        public int index = -1;
    }
}
