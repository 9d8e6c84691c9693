/*
 * Gson-mapped emoji group whose fields read the same-named JSON keys, including describle as
 * spelled. It is Serializable, so it can be placed in an Intent or Bundle.
 */
package com.melnono.oa.ui.home.im.emoji.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 表情包（主题）：status 为 1 时已添加
 */
public class EmojiGroupEntity implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("describle")
    public String describle;
    @SerializedName("coverPic")
    public String coverPic;
    @SerializedName("status")
    public int status;
}
