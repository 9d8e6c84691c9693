/*
 * Pairs the view and presenter interfaces for the related-bill screen: the presenter loads bills
 * for a reimbursement type and reports back through the view's success or failure callback.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.relatebill;

import com.melnono.oa.manage.entity.entity.RelatedTravelApplyEntity;

import java.util.List;

public class IRelateBillContract {

    interface IRelateBillView {
        /**
         * 获取关联单据成功
         */
        void getRelateBillDataSuccess(List<RelatedTravelApplyEntity> relatedTravelApplyEntityList);

        /**
         * 获取关联单据失败
         */
        void getRelateBillDataFailure(String error);
    }

    interface IRelateBillPresenter {
        /**
         * 获取关联单据
         *
         * @param reimbursementType 报销类型
         */
        void getRelateBillData(int reimbursementType);
    }
}
