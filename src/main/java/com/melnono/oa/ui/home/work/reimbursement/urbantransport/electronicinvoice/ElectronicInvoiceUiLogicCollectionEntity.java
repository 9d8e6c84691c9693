/*
 * Serializable wrapper that holds a list of invoice entities so the whole list travels as one
 * object.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice;

import java.io.Serializable;
import java.util.List;

public class ElectronicInvoiceUiLogicCollectionEntity implements Serializable {
    public List<ElectronicInvoiceUiLogicEntity> electronicInvoiceUiLogicEntityList;  //一条交通记录

}
