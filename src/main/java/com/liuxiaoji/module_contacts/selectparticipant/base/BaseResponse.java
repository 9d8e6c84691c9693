package com.liuxiaoji.module_contacts.selectparticipant.base;

import java.io.Serializable;

/**
 * 不经 Result 包装的接口返回：code 为 200 表示成功，msg 为提示。
 */
public class BaseResponse implements Serializable {
    public int code;
    public String msg;
}
