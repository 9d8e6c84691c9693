package com.melnono.oa.common.exception;

/**
 * 应用内抛出的业务异常
 */
public class MException extends RuntimeException {

    public MException(String message) {
        super(message);
    }
}
