/*
 * Callback for login outcomes, with and without a token.
 */
package com.alrerio.www.module_main.call;

public interface LoginStatusCall {
    void loginSuccess();
    void loginSuccess(String token);
    void LoginError(String msg, int code);
}
