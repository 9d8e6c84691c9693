/*
 * Empty presenter for the spreadsheet preview screen; it only passes the hosting activity to
 * BasePresenter and adds no behaviour.
 */
package com.melnono.oa.ui.commonui.showexcel;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class ShowExcelPresenter  extends BasePresenter<IShowExcelContract.IShowExcelView> implements IShowExcelContract.IShowExcelPresenter {

    public ShowExcelPresenter(Activity activity) {
        super(activity);
    }

}
