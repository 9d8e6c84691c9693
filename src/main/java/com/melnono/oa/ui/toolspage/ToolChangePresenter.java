/*
 * Presenter for the tool page; it adds no behaviour beyond passing the activity to BasePresenter.
 */
package com.melnono.oa.ui.toolspage;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class ToolChangePresenter extends BasePresenter<IToolChangeContract.IToolChangeView>implements
        IToolChangeContract.IToolChangePresenter {
    public ToolChangePresenter(Activity activity) {
        super(activity);
    }


}
