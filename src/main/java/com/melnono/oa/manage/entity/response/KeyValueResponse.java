/*
 * Returns a list under "data" of KeyValueData entries, each holding four strings: key, keyname,
 * valuekey and valueshow.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class KeyValueResponse extends BaseResponse {

    @SerializedName("data")
    public List<KeyValueData> data;

    /**
     * Serializable, so entries can go through Java serialization; every field it declares is a
     * String.
     */
    public static class KeyValueData implements Serializable{
        @SerializedName("key")
        public String key;
        @SerializedName("keyname")
        public String keyname;
        @SerializedName("valuekey")
        public String valuekey;
        @SerializedName("valueshow")
        public String valueshow;
    }
}
