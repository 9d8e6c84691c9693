/*
 * Empty view and presenter contracts that type the meeting search result screen's MVP pair.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.searchmeetingresultpage;

public interface IMeetingSearchResultPageContract {
    interface IMeetingSearchResultPageView {

    }

    interface IMeetingSearchResultPagePresenter {

    }
}
