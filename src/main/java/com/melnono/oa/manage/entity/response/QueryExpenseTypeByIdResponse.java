/*
 * Maps the reply's data array into ExpenseTypeEntity items; the field stays null rather than empty
 * when the key is missing.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ExpenseTypeEntity;

import java.util.List;

/**
 * 费用子类型列表
 */
public class QueryExpenseTypeByIdResponse extends BaseResponse {


    @SerializedName("data")
    public List<ExpenseTypeEntity> expenseTypeEntityList;
}
