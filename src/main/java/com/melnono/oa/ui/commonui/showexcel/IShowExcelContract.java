/*
 * Empty view and presenter contracts that tie the spreadsheet preview screen's types together.
 */
package com.melnono.oa.ui.commonui.showexcel;

public interface IShowExcelContract {
    interface IShowExcelView {

    }

    interface IShowExcelPresenter {

    }
}
