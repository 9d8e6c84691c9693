/*
 * An id-name-type triple for a type picker. Because the class declares only a three-argument
 * constructor, it has no no-argument constructor.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//选择类型实体
public class ChooseTypeEntity implements Serializable {

    @SerializedName("typeId")
    public String typeId;

    @SerializedName("typeName")
    public String typeName;

    @SerializedName("type")
    public int type;

    public ChooseTypeEntity(String typeId, String typeName, int type) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.type = type;
    }

    @Override
    public String toString() {
        // type is an int but is printed inside quotes, while typeId, a String, is printed without
        // them.
        return "ChooseTypeEntity{" +
                "typeId=" + typeId +
                ", typeName='" + typeName + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
