/*
 * Selects the storage backend that CCRUD.getStorage returns a CrudService for.
 */
package com.priredor.crud.ccrud.entity;

/**
 * @Describe: 存储的类型
 */
public enum StorageType {
    SQL,
    SHAREPREFERENCE,
    MFILE
}
