/*
 * Presenter type for the subordinate screen; it adds nothing beyond the base presenter's
 * constructor.
 */
package com.melnono.oa.ui.home.contacts.personinfo.inferior;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class InferiorPresenter extends BasePresenter<InferiorContract.IInferiorView>
        implements InferiorContract.IInferiorPresenter {
    public InferiorPresenter(Activity mActivity) {
        super(mActivity);
    }
}
