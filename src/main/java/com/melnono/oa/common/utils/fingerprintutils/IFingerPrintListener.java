/*
 * Callbacks a page implements to receive fingerprint outcomes.
 */
package com.melnono.oa.common.utils.fingerprintutils;

/**
 * 指纹验证结果
 */
public interface IFingerPrintListener {

    void success();

    //指纹不匹配，可以再试
    void failure();

    //验证出错（如错误次数过多被锁定）
    void error(String msg);
}
