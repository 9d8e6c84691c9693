/*
 * Sends a mail fuzzy-search request for a query string and hands the matched list to the attached
 * view. The request is built fresh on each call with the query and a type of 0. A null list on
 * success reaches the view by neither callback. A failure passes its message on. Both paths check
 * that the view is still attached.
 */
package com.melnono.oa.ui.commonui.selectemailgroup;

import android.app.Activity;

import com.melnono.oa.manage.entity.request.MailFuzzyQueryRequest;
import com.melnono.oa.manage.entity.response.MailFuzzyQueryResponse;
import com.melnono.oa.manage.service.impl.meeting.IQueryMeetingListener;
import com.melnono.oa.manage.service.impl.meeting.MeetingQueryService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

public class SelectMailGroupPresenter extends BasePresenter<ISelectMailGroupContract.ISelectMailGroupView> implements ISelectMailGroupContract.ISelectMailGroupPresenter {

    private MeetingQueryService meetingQueryService = new MeetingQueryService();

    public SelectMailGroupPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getSearchResult(String queryStr) {
        MailFuzzyQueryRequest mailFuzzyQueryRequest = new MailFuzzyQueryRequest();
        // The text is sent as typed, with no trimming or length check.
        mailFuzzyQueryRequest.query = queryStr;
        // Every search sends type 0.
        mailFuzzyQueryRequest.type = 0;

        meetingQueryService.queryMeetingData(mailFuzzyQueryRequest, new IQueryMeetingListener() {
            @Override
            public void querySuccess(List<MailFuzzyQueryResponse.MailFuzzyQueryEntity> mailFuzzyQueryEntityList) {
                // A successful response with a null list is dropped, so the view keeps its
                // previous search results.
                if (mailFuzzyQueryEntityList != null) {
                    if (mView != null) mView.getSearchResultSuccess(mailFuzzyQueryEntityList);
                }
            }

            @Override
            public void queryFailure(String failureMsg) {
                if (mView != null) mView.getSearchResultFailure(failureMsg);
            }
        });

    }
}
