/*
 * Pairs a view callback for paged bank-info loads with a presenter that offers refresh and
 * load-more. Each result tells the view whether more pages can load and whether it came from a
 * refresh.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import com.melnono.oa.manage.entity.entity.QueryBankEntity;

import java.util.List;

public interface IBankContract {

    interface ISupplierView {
        void loadDataSuccess(List<QueryBankEntity.BankInfo> list, boolean enableLoadMore, boolean isRefreash);
        void loadDataFailure(String message, boolean isError);
    }

    interface ISupplierPresenter {
        void refrashData();
        void loadData();
    }
}
