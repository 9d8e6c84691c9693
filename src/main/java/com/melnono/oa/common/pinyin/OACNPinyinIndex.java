package com.melnono.oa.common.pinyin;

/**
 * 搜索命中的一条数据
 */
public class OACNPinyinIndex<T extends OACN> {

    public final T data;

    OACNPinyinIndex(T data) {
        this.data = data;
    }
}
