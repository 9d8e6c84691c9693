/*
 * Plain emoji record whose string fields start as empty strings rather than null.
 */
package com.melnono.oa.ui.home.im.emoji.entity;

public class EmojiEntity {
    public EmojiEntity() {

    }

    public int iconId;//图片通用标识Id
    public String iconUrl = "";//图片资源
    public String iconName = "";//图片名称
    public String key = "";//输入的code


}
