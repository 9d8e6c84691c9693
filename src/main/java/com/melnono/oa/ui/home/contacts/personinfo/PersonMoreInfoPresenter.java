/*
 * Presenter for the extra person-information screen. It only forwards the activity to
 * BasePresenter and adds no behavior of its own.
 */
package com.melnono.oa.ui.home.contacts.personinfo;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class PersonMoreInfoPresenter extends BasePresenter<IPersonMoreInfoContract.IPersonMoreInfoView>
        implements IPersonMoreInfoContract.IPersonMoreInfoPresenter{

    public PersonMoreInfoPresenter(Activity mActivity) {
        super(mActivity);
    }
}
