/*
 * Push payload for a news-style card. Its data cell holds a logo, header, coloured title, content,
 * source text and link, and the envelope adds msgId and a msgType constant. TitleEntity nests
 * inside the cell under title and gives the title its own colour and text.
 */
package com.melnono.oa.manage.entity.entity.push;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.entity.ConstantEntity;

import java.io.Serializable;

public class ShennongjiaPushEntity implements Serializable{


    /**
     * data : {"logo":"logo图片地址:","header":"新闻来源","title":{"color":"10970E","desc":"标题"},"content":"具体消息内容","text":"消息来源","url":"相关链接"}
     * msgId : 1640101574159525889
     * msgType : {"id":"13","name":"SHENNONGJIA"}
     */

    @SerializedName("data")
    public ShennongjiaPushEntityCell data;
    /**
     * A boxed Long: the sample msgId 1640101574159525889 is far beyond the int range, and a
     * missing key stays null.
     */
    @SerializedName("msgId")
    public Long msgId;
    @SerializedName("msgType")
    public ConstantEntity msgType;

    public static final class ShennongjiaPushEntityCell  implements Serializable{
        /**
         * logo : logo图片地址:
         * header : 新闻来源
         * title : {"color":"10970E","desc":"标题"}
         * content : 具体消息内容
         * text : 消息来源
         * url : 相关链接
         */

        @SerializedName("logo")
        public String logo;
        @SerializedName("header")
        public String header;
        @SerializedName("title")
        public TitleEntity title;
        @SerializedName("content")
        public String content;
        @SerializedName("text")
        public String text;
        @SerializedName("url")
        public String url;


    }


    /**
     * The sample colour is a bare string, 10970E, with no leading #.
     */
    public static final class TitleEntity implements Serializable{
        /**
         * color : 10970E
         * desc : 标题
         */
        @SerializedName("color")
        public String color;
        @SerializedName("desc")
        public String desc;
    }



}
