/*
 * A presenter with no behavior beyond its base constructor. The activity's initPresenter returns
 * null instead of creating one.
 */
package com.melnono.oa.ui.home.me.bgimage;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class SelectBgImagePresenter extends BasePresenter<ISelectBgImageContract.ISelectBgImageView> implements ISelectBgImageContract.ISelectBgImagePresenter {

    public SelectBgImagePresenter(Activity activity) {
        super(activity);
    }
}
