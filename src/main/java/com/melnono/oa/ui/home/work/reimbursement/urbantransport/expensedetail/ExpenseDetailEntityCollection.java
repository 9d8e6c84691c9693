/*
 * Serializable wrapper around a list of expense detail rows, so the whole list moves as one
 * object.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.expensedetail;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpenseDetailEntityCollection implements Serializable{
    public ArrayList<ExpenseDetailULogicEntity> expenseDetailULogicEntities;//expenseDetail数据集合
}
