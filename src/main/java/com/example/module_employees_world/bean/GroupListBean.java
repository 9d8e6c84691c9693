package com.example.module_employees_world.bean;

import java.io.Serializable;

/**
 * 小组相关接口的返回体（契约中声明，本应用未读取其字段）。
 */
public class GroupListBean implements Serializable {
}
