/*
 * Receives fuzzy-query results as a list of MailFuzzyQueryEntity, or a message on failure.
 */
package com.melnono.oa.manage.service.impl.meeting;

import com.melnono.oa.manage.entity.response.MailFuzzyQueryResponse;

import java.util.List;

public interface IQueryMeetingListener {
    void querySuccess(List<MailFuzzyQueryResponse.MailFuzzyQueryEntity> queryEntityList);

    void queryFailure(String msg);
}
