/*
 * Holds the detail record of one device read from the reply's "data" object: status names, address
 * and place text, a region, a rented address, the device's unique key, and the user's role code
 * with its name.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;

public class ApproveShuangShiSheBeiDetailsResponse extends BaseResponse {

    @SerializedName("data")
    public ShuangShiDetailEntity data;

    public static class ShuangShiDetailEntity implements Serializable {

        @SerializedName("activated_status_name")
        public String activated_status_name;
        @SerializedName("addr_type_name")
        public String addr_type_name;
        @SerializedName("address_info")
        public String address_info;
        @SerializedName("address_name")
        public String address_name;
        @SerializedName("device_status_name")
        public String device_status_name;
        @SerializedName("device_unique")
        public String device_unique;
        @SerializedName("name")
        public String name;
        @SerializedName("place_name")
        public String place_name;
        @SerializedName("region")
        public String region;
        @SerializedName("rent_address_info")
        public String rent_address_info;
        @SerializedName("user_role")
        public String user_role;
        @SerializedName("user_role_name")
        public String user_role_name;



    }
}
