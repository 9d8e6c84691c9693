/*
 * Serializable wrapper around a row list, read from the "value" extra and posted back on confirm.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense;

import java.io.Serializable;
import java.util.List;

/**
 * 费用超标模块传入的实体
 */
public class OverExpenseUiLogicCollectionsEntity implements Serializable{
    public List<OverExpenseUiLogicEntity>overExpenseUiLogicEntityList;
}
