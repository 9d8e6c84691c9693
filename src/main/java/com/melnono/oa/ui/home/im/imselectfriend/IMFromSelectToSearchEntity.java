/*
 * Serializable container for a list of pinyin-wrapped contact search entries; each instance built
 * with new starts with an empty, non-null list to fill.
 */
package com.melnono.oa.ui.home.im.imselectfriend;

import com.melnono.oa.common.pinyin.OACNPinyin;
import com.melnono.oa.ui.home.im.imselectfriend.imsearchfriend.IMSearchContactActivityEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IMFromSelectToSearchEntity implements Serializable{
    //从选择好友界面传递到搜索好友界面搜索公共数据基类
     public List<OACNPinyin<IMSearchContactActivityEntity>> imSearchContactActivityEntity;
     {
        imSearchContactActivityEntity = new ArrayList<>();
    }
}
