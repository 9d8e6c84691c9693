/*
 * Pairs the supplier list screen with its presenter: the presenter fetches supplier pages, and the
 * screen receives each result through one of two callbacks.
 */
package com.melnono.oa.ui.home.work.reimbursement.borrowapply.supplier;

import com.melnono.oa.manage.entity.entity.QuerySupplierEntity;

import java.util.List;

public interface ISupplierContract {

    interface ISupplierView {
        /**
         * isRefrash is true when the list holds a reloaded first page and false when it holds an
         * appended page.
         */
        void loadDataSuccess(List<QuerySupplierEntity> querySupplierEntityList, boolean isRefrash,boolean isEnableLoadMore);

        void loadDataFailure(String errorMsg, boolean isRefrash);
    }

    interface ISupplierPresenter {
        void refrashData();

        void loadData();
    }

}
