/*
 * Maps one device's details from JSON: "data" nests a DataEntity with identity fields and a
 * VersionEntity describing current and latest version state.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class DeviceInfoResponse extends BaseResponse {

    @SerializedName("data")
    public DataEntity data;
    @SerializedName("extra")
    public String extra;

    public static class DataEntity {

        @SerializedName("id")
        public int id;
        @SerializedName("sn")
        public String sn;
        @SerializedName("name")
        public String name;
        @SerializedName("safety_code")
        public String safetyCode;
        @SerializedName("version")
        public VersionEntity version;

        public static class VersionEntity {

            @SerializedName("currentVersion")
            public String currentVersion;
            @SerializedName("latestVersion")
            public String latestVersion;
            /**
             * Primitive int, so a reply without this key reads as 0, the same as an explicit 0;
             * isUpgrading behaves the same way.
             */
            @SerializedName("isNeedUpgrade")
            public int isNeedUpgrade;
            @SerializedName("isUpgrading")
            public int isUpgrading;
        }
    }
}
