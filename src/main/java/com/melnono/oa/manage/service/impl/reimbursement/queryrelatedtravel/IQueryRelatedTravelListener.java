/*
 * Callback shared by the related-application queries: a list of entities on success, a message on
 * failure.
 */
package com.melnono.oa.manage.service.impl.reimbursement.queryrelatedtravel;

import com.melnono.oa.manage.entity.entity.RelatedTravelApplyEntity;

import java.util.List;

public interface IQueryRelatedTravelListener {
    void success(List<RelatedTravelApplyEntity> list);
    void failure(String message);
}
