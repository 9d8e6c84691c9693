/*
 * Serializable holder for a list of related applications, so the list can travel as an intent
 * extra or an event payload.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.relatebill;

import com.melnono.oa.manage.entity.entity.RelatedTravelApplyEntity;

import java.io.Serializable;
import java.util.List;

public class RelateBillCollectionEntity implements Serializable {
    public List<RelatedTravelApplyEntity> relatedTravelApplyEntityList;
}
