/*
 * One styled line of message content: a title name, a text value, a type, a colour and a bold
 * flag.
 */
package com.melnono.oa.manage.entity.entity.push;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * isBold and type are boxed Integers, so absent keys stay null instead of 0.
 */
public class ShennongjiaItemContentEntity implements Serializable{


    /**
     * isBold : 是否加粗
     * color : 字体颜色
     * name : content中的标题
     * type : 文本的类型（标题、标题或文本内容）
     * value : 文本内容
     */

    @SerializedName("isBold")
    public Integer isBold;
    @SerializedName("color")
    public String color;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public Integer type;
    @SerializedName("value")
    public String value;
}
