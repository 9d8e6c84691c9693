package com.wb.baselib.appconfig;

/**
 * 模块的接口约定。
 */
public class AppConfig {
    /** 接口成功时 Result.status 的值 */
    private int httpCodeSuccess = 200;

    public int getHttpCodeSuccess() {
        return httpCodeSuccess;
    }
}
