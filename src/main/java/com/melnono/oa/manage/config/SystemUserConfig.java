package com.melnono.oa.manage.config;

/**
 * 系统用户ID 比如系统用户OA机器人
 */

public class SystemUserConfig {
    /**
     * OA机器人
     */
    public static final String OA_USER_ID = "OA";
    /**
     * 神龙甲机器人
     */
    public static final String SHEN_LONG_JIA_USER_ID = "SNJ";
}
