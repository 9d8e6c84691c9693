/*
 * Invoice reference (code, number and type) with its attachments. The attachment element type is
 * nested in a UI-package class, so this entity depends on that class, and changes there change how
 * these attachments parse.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice.ElectronicInvoiceUiLogicEntity;

import java.io.Serializable;
import java.util.List;

public class ExpenseInvoiceListEntity implements Serializable {

    @SerializedName("invoiceCode")
    public String invoiceCode;

    @SerializedName("invoiceNo")
    public String invoiceNo;

    @SerializedName("type")
    public String type;

    @SerializedName("invoiceAttachments")
    public List<ElectronicInvoiceUiLogicEntity.Attachment> invoiceAttachments;


}
