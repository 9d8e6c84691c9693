package com.melnono.oa.common.pinyin;

import java.io.Serializable;

/**
 * 数据和它中文的逐字拼音（由 OACNPinyinFactory 生成）
 */
public class OACNPinyin<T extends OACN> implements Serializable {

    public final T data;
    //每个字的拼音（大写），不按拼音搜索时为 null
    final String[] pinyins;

    OACNPinyin(T data, String[] pinyins) {
        this.data = data;
        this.pinyins = pinyins;
    }
}
