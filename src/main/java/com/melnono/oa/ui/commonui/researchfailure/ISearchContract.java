/*
 * Declares empty view and presenter interfaces for the search failure screen.
 */
package com.melnono.oa.ui.commonui.researchfailure;

public interface ISearchContract {
    interface ISearchContractView {

    }

    interface ISearchContractPresenter {

    }
}
