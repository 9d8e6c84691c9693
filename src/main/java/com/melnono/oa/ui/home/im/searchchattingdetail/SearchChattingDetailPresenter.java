/*
 * Presenter typed to the contract's View; it adds no behaviour and only hands the Activity to
 * BasePresenter.
 */
package com.melnono.oa.ui.home.im.searchchattingdetail;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class SearchChattingDetailPresenter extends BasePresenter <ISearchChattingDetailContract.View>
        implements ISearchChattingDetailContract.Presenter {
    public SearchChattingDetailPresenter(Activity context) {
        super(context);
    }
}
