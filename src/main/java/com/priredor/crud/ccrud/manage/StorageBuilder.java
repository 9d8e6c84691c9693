package com.priredor.crud.ccrud.manage;

/**
 * 存储的配置入口（CCRUD.buildStorage 返回）；应用未设置任何项，使用默认的单文件 SharePreference。
 */
public class StorageBuilder {
}
