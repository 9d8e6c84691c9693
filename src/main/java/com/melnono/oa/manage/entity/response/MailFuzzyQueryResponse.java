/*
 * Lists matches under "data"; each MailFuzzyQueryEntity holds a staff number, mail address, name,
 * a numeric type and an id.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class MailFuzzyQueryResponse extends BaseResponse {

    @SerializedName("data")
    public List<MailFuzzyQueryEntity> mailFuzzyQueryEntityList;

    public static class MailFuzzyQueryEntity implements Serializable{

        @SerializedName("staffNo")
        public String staffNo;
        @SerializedName("mail")
        public String mail;
        @SerializedName("name")
        public String name;
        /**
         * Type and id are primitives, so an entry lacking either key reads 0.
         */
        @SerializedName("type")
        public int type;
        @SerializedName("id")
        public long id;
    }
}
