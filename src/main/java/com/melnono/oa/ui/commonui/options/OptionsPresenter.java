/*
 * Placeholder presenter for the options screen; it only passes the activity to BasePresenter and
 * adds nothing else.
 */
package com.melnono.oa.ui.commonui.options;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class OptionsPresenter extends BasePresenter<IOptionsContact.IOptionsView> implements IOptionsContact.IOptionsPresenter {
    public OptionsPresenter(Activity context) {
        super(context);

        }

}
