/*
 * Declares empty presenter and view contracts for the borrow-record picker screen.
 */
package com.melnono.oa.ui.commonui.selectborrow;

public interface ISelectBorrowContact {
    interface ISelectBorrowPresenter {

    }

    interface ISelectBorrowView {

    }

}
