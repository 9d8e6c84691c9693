package com.wb.baselib.base.mvp;

/**
 * MVP 的数据层标记接口。
 */
public interface BaseModel {
}
