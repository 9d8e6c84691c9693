/*
 * Fixed constants with no setters: a success status of 200 and a page size of 10.
 */
package com.wb.baselib.appconfig;

/**
 * 模块的接口约定。
 */
public class AppConfig {
    /** 接口成功时 Result.status 的值 */
    private int httpCodeSuccess = 200;
    /** 分页接口每页的条数；少于它的一页是最后一页 */
    private int maxPage = 10;

    public int getHttpCodeSuccess() {
        return httpCodeSuccess;
    }

    public int getMaxPage() {
        return maxPage;
    }
}
