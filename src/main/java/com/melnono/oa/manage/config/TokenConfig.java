package com.melnono.oa.manage.config;

/**
 * key 和 token值
 */

public class TokenConfig {

    /**
     * Is null, not empty; calling a method on it throws NullPointerException.
     */
    public static final String TOKEN_NULL = null;//登录校验的值 清空
}
