package com.melnono.oa.common.pinyin;

/**
 * 可按拼音搜索的数据，返回用于搜索的中文
 */
public interface OACN {
    String chinese();
}
