/*
 * Serializable state of one invoice row, edited in place by ElectronicInvoiceAdapter; attachment
 * URLs become that row's picture list in setData.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice;

import java.io.Serializable;
import java.util.List;

public class ElectronicInvoiceUiLogicEntity implements Serializable {
    public String type; //类型：普通、全电子
    public String invoiceCode;
    public String invoiceNo;
    public List<Attachment> invoiceAttachments;
    public static class Attachment implements Serializable{
        public String name;
        public String url;
    }
}
