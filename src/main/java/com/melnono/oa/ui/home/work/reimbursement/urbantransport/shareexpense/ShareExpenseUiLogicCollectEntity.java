/*
 * Wraps a list of ShareExpenseUILogicEntity rows in one Serializable object, so the whole set
 * travels as a single value.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.shareexpense;

import java.io.Serializable;
import java.util.List;

public class ShareExpenseUiLogicCollectEntity implements Serializable
{
    public List<ShareExpenseUILogicEntity> shareExpenseUILogicEntityList;          //可以操作的对象
}
