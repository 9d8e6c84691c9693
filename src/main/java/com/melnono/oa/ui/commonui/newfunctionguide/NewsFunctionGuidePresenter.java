/*
 * Presenter for the guide contract. It only passes its Activity to BasePresenter and adds no
 * behaviour of its own.
 */
package com.melnono.oa.ui.commonui.newfunctionguide;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class NewsFunctionGuidePresenter extends BasePresenter<INewsFunctionGuideContract.View> implements INewsFunctionGuideContract.Presenter {

    public NewsFunctionGuidePresenter(Activity activity) {
        super(activity);
    }
}
