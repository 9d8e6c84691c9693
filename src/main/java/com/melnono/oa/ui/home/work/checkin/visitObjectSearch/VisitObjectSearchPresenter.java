/*
 * Presenter for the visit-object search screen; it adds nothing beyond passing the activity to
 * BasePresenter.
 */
package com.melnono.oa.ui.home.work.checkin.visitObjectSearch;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class VisitObjectSearchPresenter extends BasePresenter<ISearchVisitObject.View> implements ISearchVisitObject.Presenter{

    public VisitObjectSearchPresenter(Activity activity) {
        super(activity);
    }
}
