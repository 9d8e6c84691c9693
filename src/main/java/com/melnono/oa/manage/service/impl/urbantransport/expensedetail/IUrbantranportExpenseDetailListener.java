/*
 * Called by UrbantranportExpenseDetailService.getExpenseDetail with the response's
 * expenseDetailNameEntityList on success, or with the server error message on failure.
 */
package com.melnono.oa.manage.service.impl.urbantransport.expensedetail;

import com.melnono.oa.manage.entity.entity.ExpenseDetailNameEntity;

import java.util.List;

/**
 * 类描述：个人报销 费用明细 接口监听
 */
public interface IUrbantranportExpenseDetailListener {

    void getDataSuccess(List<ExpenseDetailNameEntity> listData);

    void getDataFailure(String describeStr);
}
