/*
 * Binds only the id key to a Long, which stays null when absent.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

public class IdEntity {
    @SerializedName("id")
    public Long id;
}
