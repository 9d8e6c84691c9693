/*
 * Pairs a presenter interface with a view interface. The presenter requests an apply's details and
 * submits an approval opinion, and the view receives a success or a failure callback for each of
 * those two requests.
 */
package com.melnono.oa.ui.home.work.approvemsg.businesstripapply;

import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;

/**
 *
 * 文件描述：出差申请联合Contract
 */

public interface IBusinessTripApplyContract {
    interface IBusinessTripApplyPresenter {
        //获取申请详情
        void getData(long id,int applyReqType,int applyType );

        //审批意见
        void applySuggess(long id,int type,String suggestMsg);
    }

    interface IBusinessTripApplyView {

        //获取申请详情成功
        void getDataSuccess(ApplyDetailCellEntity entity);
        //获取申请详情失败
        void getDataFailure(String errorMsg);

        //代办页面审批意见回调成功
        void applySuccess(int currentStatus);
        //代办页面审批意见回调失败
        void applyFailure(String msg);
    }
}
