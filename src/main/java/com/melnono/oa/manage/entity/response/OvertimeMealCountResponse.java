/*
 * A response whose data object carries one mealCount. A missing count reads as 0 since the field
 * is a primitive int; a missing data object leaves the entity null.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

/***
 * 加班补餐 剩余数量
 */
public class OvertimeMealCountResponse extends BaseResponse {
        @SerializedName("data")
        public OvertimeMealCountCellEntity overtimeMealCountCellEntity;

    public static class OvertimeMealCountCellEntity {
        @SerializedName("mealCount")
        public int mealCount;
    }
}
