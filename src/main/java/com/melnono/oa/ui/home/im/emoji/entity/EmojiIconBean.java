/*
 * Serializable description of one built-in emoji: drawable id, typed key, page index and file
 * name, all public and mutable.
 */
package com.melnono.oa.ui.home.im.emoji.entity;

import java.io.Serializable;

public class EmojiIconBean implements Serializable{
    public int TutuId; //图片通用标识Id
    public String key;//输入的code ,
    /**
     * Page index, overwritten by EmojiPicInit with position divided by ten.
     */
    public int type;
    public String picName;

    public EmojiIconBean(int tutuId, String key,int type, String picName) {
        this.TutuId = tutuId;
        this.key = key;
        this.type  = type;
        this.picName = picName;

    }
}
