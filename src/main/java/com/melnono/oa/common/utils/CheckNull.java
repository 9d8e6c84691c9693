/*
 * Throws the app's MException with a fixed message when the given object is null; otherwise it
 * returns without effect.
 */
package com.melnono.oa.common.utils;

import com.melnono.oa.common.exception.MException;

/**
 * 检测是否null
 */
public class CheckNull {

    public static <T> void checkNull(T obj) {
        if (obj == null) {
            throw new MException("happen error , object can not null !!");
        }
    }
}
