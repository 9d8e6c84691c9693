/*
 * Nested extra object of a group-dismiss payload, holding a boxed type code that stays null when
 * the key is absent.
 */
package com.melnono.oa.manage.provider.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SystemGroupDismissExtraEntity implements Serializable {

    @SerializedName("type")
    public Integer type;

}
