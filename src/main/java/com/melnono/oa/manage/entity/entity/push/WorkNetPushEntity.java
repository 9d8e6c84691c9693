/*
 * Push payload that opens a web view. Its data gives the view type, title, url and push type, and
 * msgType gives the constant.
 */
package com.melnono.oa.manage.entity.entity.push;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.entity.ConstantEntity;

import java.io.Serializable;

public class WorkNetPushEntity implements Serializable {



    /**
     * data : {"webviewTypeId":"webview 跳转类型","title":"webview 跳转标题名称","url":"webview 跳转地址","pushType":"1：新增消息（如新公告/活动），2：审批处理消息"}
     * msgType : {"id":1,"name":"APPROVE_URGE"}
     */

    @SerializedName("data")
    public WorkNetPushEntityInner workNetPushEntityInner;
    @SerializedName("msgType")
    public ConstantEntity constantEntity;

    public static class WorkNetPushEntityInner implements Serializable{


        /**
         * webviewTypeId and pushType are primitive ints, so either reads 0 when missing, which is
         * outside the sample's push types 1 and 2.
         */
        @SerializedName("webviewTypeId")
        public int webviewTypeId;
        @SerializedName("title")
        public String title;
        @SerializedName("url")
        public String url;
        @SerializedName("pushType")
        public int pushType;
    }
}
