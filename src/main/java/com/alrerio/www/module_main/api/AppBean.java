/*
 * Serializable holder for a single token string, exposed only through a getter; the class itself
 * offers no way to set it.
 */
package com.alrerio.www.module_main.api;

import java.io.Serializable;

/**
 * 应用登录（api/app/getAppToken）的返回：remember_token 作为之后请求的 bearer 令牌。
 */
public class AppBean implements Serializable {
    private String remember_token;

    public String getRemember_token() {
        return remember_token;
    }
}
