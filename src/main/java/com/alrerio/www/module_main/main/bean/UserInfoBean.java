/*
 * Plain Serializable holder of profile strings; codes such as userType and is_partUser are
 * compared as strings, not numbers.
 */
package com.alrerio.www.module_main.main.bean;

import java.io.Serializable;

/**
 * 报名表预填的用户信息；userType "1" 员工讲师、"2" 专职讲师，is_partUser "0" 表示非兼职（信息不可改）。
 */
public class UserInfoBean implements Serializable {
    public String name;
    public String mobile;
    public String idNo;
    public String sex;
    public String userType;
    public String is_partUser;
}
