/*
 * Binds the id and name keys; id is a boxed Long, so an absent id is null, not 0.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 标准的{id:xxx, name:'xxx'}类型的明细数据，大量的接口会返回这样的格式。
 */
public class IdAndNameEntity implements Serializable {
    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
}
