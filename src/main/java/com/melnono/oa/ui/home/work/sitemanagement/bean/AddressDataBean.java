/*
 * Gson model of a response that groups addresses by province, then by branch, then lists each
 * address id and name. The three nested classes mirror those three JSON levels, and each field
 * reads the JSON key named in its annotation.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class AddressDataBean extends BaseResponse {

    @SerializedName("data")
    public List<DataBean> data;
    @SerializedName("extra")
    public String extra;

    public static class DataBean {
        @SerializedName("branch")
        public List<BranchBean> branch;
        @SerializedName("province")
        public String province;

        /**
         * One branch within a province; address_count is read from the server as its own field and
         * is not computed from the address list.
         */
        public static class BranchBean {
            @SerializedName("address")
            public List<AddressBean> address;
            @SerializedName("address_count")
            public int addressCount;
            @SerializedName("cat_name")
            public String catName;
            @SerializedName("id_path")
            public String idPath;
            @SerializedName("inf_cat_id")
            public int infCatId;
            @SerializedName("parent_id")
            public int parentId;
            @SerializedName("province")
            public String province;

            public static class AddressBean {
                @SerializedName("address_id")
                public int addressId;
                @SerializedName("address_name")
                public String addressName;
            }
        }
    }
}
