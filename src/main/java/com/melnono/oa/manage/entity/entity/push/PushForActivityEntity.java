/*
 * Push payload whose extra object carries one body string holding the message text.
 */
package com.melnono.oa.manage.entity.entity.push;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushForActivityEntity implements Serializable {


    /**
     * extra : {"body":"具体消息内容"}
     */

    @SerializedName("extra")
    public PushForActivityEntityInner pushForActivityEntityInner;

    /**
     * A static nested class, so Gson can build it without an outer instance.
     */
    public static class PushForActivityEntityInner {


        @SerializedName("body")
        public String body;
    }


}
