/*
 * Serializable contact record of id, name and avatar; chinese() gives its name to pinyin indexing.
 */
package com.melnono.oa.ui.home.im.imselectfriend.imsearchfriend;

import com.melnono.oa.common.pinyin.OACN;

import java.io.Serializable;

public class IMSearchContactActivityEntity implements Serializable, OACN {
    public Long id;
    public String name;
    public String avater;

    @Override
    public String chinese() {
        return name;
    }

}
