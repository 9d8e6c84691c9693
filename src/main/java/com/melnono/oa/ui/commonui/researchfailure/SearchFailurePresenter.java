/*
 * Presenter for the search failure screen; it adds nothing to BasePresenter beyond passing the
 * activity to its constructor.
 */
package com.melnono.oa.ui.commonui.researchfailure;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class SearchFailurePresenter extends BasePresenter<ISearchContract.ISearchContractView> implements ISearchContract.ISearchContractPresenter {

    public SearchFailurePresenter(Activity context) {
        super(context);
    }


}
