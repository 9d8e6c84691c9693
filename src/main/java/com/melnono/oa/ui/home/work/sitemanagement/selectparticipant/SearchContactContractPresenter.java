/*
 * Runs contact searches for the search screen. Each searchuser call hands its arguments to
 * SelectParticipantService along with an anonymous listener. That listener passes a result bean to
 * the view's success callback, or the error's text to its failure callback. Both callbacks use the
 * inherited mView and check it first, because no view may be attached when the response arrives.
 */
package com.melnono.oa.ui.home.work.sitemanagement.selectparticipant;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.sitemanagement.bean.SearchContactsBean;

public class SearchContactContractPresenter extends BasePresenter<SearchContactContract.View>
        implements SearchContactContract.Presenter {

    /**
     * Created once with the presenter and reused for every search.
     */
    private SelectParticipantService selectParticipantService = new SelectParticipantService();

    public SearchContactContractPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void searchuser(String keywords, String choice_date, String start_date, String end_date,
            int page) {
        if (selectParticipantService != null) {
            selectParticipantService
                    .searchuser(keywords, choice_date, start_date, end_date, page,
                            new ISearchContactsListener() {

                                @Override
                                public void success(SearchContactsBean bean) {
                                    // With a null mView there is no view to notify, and the
                                    // response is discarded.
                                    if (mView != null) {
                                        mView.getDataSuccess(bean);
                                    }
                                }

                                @Override
                                public void failure(NetError netError) {
                                    if (mView != null) {
                                        // Only the string form of the NetError reaches the view.
                                        mView.getDataFailure(netError.toString());
                                    }
                                }
                            });
        }
    }
}
