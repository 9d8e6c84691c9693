/*
 * Gson-mapped furnishing style with an id, a name and an int selection flag; toString prints all
 * three, with the flag quoted.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

public class ReserveFurnishStyleEntity {

    /**
     * furnish_id : 1
     * furnish_name : 圆桌
     * isChecked : 0
     */

    @SerializedName("furnish_id")
    public int furnishId;
    @SerializedName("furnish_name")
    public String furnishName;
    /**
     * The key is camelCase isChecked, unlike the snake_case keys above, and matches the sample in
     * the Javadoc.
     */
    @SerializedName("isChecked")
    public int isChecked;

    @Override
    public String toString() {
        return "ReserveFurnishStyleEntity{" +
                "furnishId=" + furnishId +
                ", furnishName='" + furnishName + '\'' +
                ", isChecked='" + isChecked + '\'' +
                '}';
    }

}
