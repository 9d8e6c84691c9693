/*
 * Serializable form state for one urban-transport payment: the transfer type, supplier, account,
 * bank and branch details, the city ids and the amount. supplierId and amount are boxed types, so
 * they can be null while unset. The private payment method uses BorrowApplyPaymentType, taken from
 * the borrow-apply package.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import com.melnono.oa.ui.home.work.reimbursement.borrowapply.BorrowApplyPaymentType;

import java.io.Serializable;

public class UrbanTransportEntity implements Serializable {

    public UrbanApplyPaymentType urbanApplyPaymentType;
    public Long supplierId;
    public String supplierName; // 供应商名称

    public String account;          // 账号
    public String accountNo;        // 账号

    public String bankName;         // 开户行名称
    public String branchBankName;
    public Integer[] citys;
    public String bankOpeningCity;      // 开户行所在市
    public String bank;             //  开户银行
    public String bankAbbr ;        //  开户银行code

    public BorrowApplyPaymentType paymentType;      //  对私付款方式
    public Double amount;            // 金额
}
