package com.priredor.crud.ccrud.service;

/**
 * 键值存储：save 存任意值（字符串、数字、布尔原样存，其他对象存为 JSON），get 取回，没有时返回默认值。
 */
public interface CrudService {

    <T> void save(String key, T value);

    <T> T get(String key, T defValue);

    /** 取回以 JSON 存的对象 */
    <T> T get(String key, Class<T> cls, T defValue);
}
