/*
 * The "data" array is deserialized element by element into ExpenseDetailNameEntity objects held in
 * one list.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;

import java.util.List;

public class ExpenseDetailResponse extends BaseResponse {
    @SerializedName("data")
    public List<ExpenseDetailNameEntity> expenseDetailNameEntityList;
}
