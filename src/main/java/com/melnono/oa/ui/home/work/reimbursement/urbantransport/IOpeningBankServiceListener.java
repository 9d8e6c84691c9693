/*
 * Callback for an opening-bank lookup: success receives the bank list and failure receives an
 * error message.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import com.melnono.oa.manage.entity.entity.OpeningBankEntity;

import java.util.List;

public interface IOpeningBankServiceListener {
    void success(List<OpeningBankEntity> list);
    void failure(String errorMessage);
}
