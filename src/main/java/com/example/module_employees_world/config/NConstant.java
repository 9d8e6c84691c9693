/*
 * Four Chinese label strings exposed as constants for page code to use.
 */
package com.example.module_employees_world.config;

/**
 * 配置类  具体页面常量字段
 *
 */

public class NConstant {
    public static final String EXCHANGE = "交流";
    public static final String RULES = "制度";
    public static final String QUESTION = "提问";
    public static final String SUGGEST = "建议";
}
