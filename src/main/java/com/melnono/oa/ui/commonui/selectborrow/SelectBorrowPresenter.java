/*
 * Presenter for the borrow picker; it only passes the activity to BasePresenter and adds no
 * behaviour.
 */
package com.melnono.oa.ui.commonui.selectborrow;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class SelectBorrowPresenter extends BasePresenter<ISelectBorrowContact.ISelectBorrowView>
        implements ISelectBorrowContact.ISelectBorrowPresenter{
    public SelectBorrowPresenter(Activity mActivity) {
        super(mActivity);
    }


}
