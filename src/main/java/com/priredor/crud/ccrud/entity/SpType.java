/*
 * Names the two kinds of Sp storage, SQL_SP and FILE_SP.
 */
package com.priredor.crud.ccrud.entity;

/**
 * @Describe: Sp的多文件存储
 */
public enum SpType {
    SQL_SP,
    FILE_SP
}
