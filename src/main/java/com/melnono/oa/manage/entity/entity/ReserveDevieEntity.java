/*
 * Gson-mapped equipment item holding an id and a name, plus a selection flag; toString prints only
 * the id and name.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

public class ReserveDevieEntity {

    /**
     * equip_id : 4
     * equip_name : 电子白板
     */

    @SerializedName("equip_id")
    public int equipId;
    @SerializedName("equip_name")
    public String equipName;

    public int isCkecked;

    @Override
    public String toString() {
        return "ReserveDevieEntity{" +
                "equipId=" + equipId +
                ", equipName='" + equipName + '\'' +
                '}';
    }

}
