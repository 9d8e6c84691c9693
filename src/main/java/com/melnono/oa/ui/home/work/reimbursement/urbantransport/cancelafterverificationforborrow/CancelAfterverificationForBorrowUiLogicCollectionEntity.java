package com.melnono.oa.ui.home.work.reimbursement.urbantransport.cancelafterverificationforborrow;

import java.io.Serializable;
import java.util.List;

/**
 * 核销借款page的列表页面的实体
 */

public class CancelAfterverificationForBorrowUiLogicCollectionEntity implements Serializable{

    /**
     * 实体元素
     */
    public List<CancelAfterverificationForBorrowUiLogicEntity> data;
}
