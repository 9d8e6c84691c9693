/*
 * Single public token field, read by the course screen after a successful token request.
 */
package com.alrerio.www.module_main.course.bean;

import java.io.Serializable;

/**
 * 进入直播/回放教室的令牌
 */
public class BjyTokenBean implements Serializable {
    public String token;
}
