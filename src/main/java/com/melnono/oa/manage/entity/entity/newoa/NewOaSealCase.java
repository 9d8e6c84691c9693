/*
 * Wraps the list of seal cases that Gson reads from the key seal_case. Each entry carries server
 * fields plus two fields used for selection.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewOaSealCase implements Serializable {

    /**
     * Stays null when seal_case is absent from the JSON.
     */
    @SerializedName("seal_case")
    public List<NewOaSealCaseEntity> list;

    /**
     * id and status are primitives, so they read as 0 when their keys are missing.
     */
    public static class NewOaSealCaseEntity implements Serializable {
        /**
         * 唯一标识
         */
        @SerializedName("id")
        public long id;
        /**
         * code
         */
        @SerializedName("key")
        public String key;
        /**
         * 案子编号
         */
        @SerializedName("keyname")
        public String keyname;
        /**
         * valuekey+案子名称
         */
        @SerializedName("valueshow")
        public String valueshow;
        /**
         * 案子名称
         */
        @SerializedName("valuekey")
        public String valuekey;

        /**
         * 案子备注
         */
        @SerializedName("bz")
        public String bz;

        /**
         * 状态
         */
        @SerializedName("status")
        public int status;

        /**
         * index and isSelect have no annotation, so Gson also reads and writes them under their
         * own names. Both start at their zero values, 0 and false.
         */
        public int index;
        public boolean isSelect = false;
    }

}
