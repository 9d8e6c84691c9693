/*
 * Offers getOpeningBankData, which takes an IOpeningBankServiceListener as its callback parameter.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

public class OpeningBankService {

    public void getOpeningBankData(final IOpeningBankServiceListener iOpeningBankServiceListener) {
    }
}
