/*
 * Declares the view and presenter contract for the virtual-currency application screen. The
 * presenter loads initial user data, fetches an existing application's detail, and submits or
 * saves one. The view receives each result through a matching success or failure callback,
 * carrying either the response or an error message.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.virtualcurrencyapply;

import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;

public class IVirtualCurrencyApplyContract {
    interface IVirtualCurrencyApplyView {
        void getInitDataSuccess(UserInfoDto response);

        void getInitDataFailure(String errorMsg);

        /**
         * 获取申请详情
         *
         * @param response 返回数据
         */
        void queryDetailSuccess(Common01Response response);

        /**
         * 获取申请详情错误
         *
         * @param errorMsg errorMsg
         */
        void queryDetailFailure(String errorMsg);


        void submitOrZeroDarftSuccess(Common01Response response);

        void submitOrZeroDarftFailure(String errorMsg);
    }


    interface IVirtualCurrencyApplyPresenter {
        void getInitData();

        void queryDetail(NewOaCommon01ApplyRequest applyDetailReq);

        /**
         * Takes the request built by the screen; the outcome comes back through
         * submitOrZeroDarftSuccess or submitOrZeroDarftFailure.
         */
        void submitOrZeroDarft(NewOaCommon01ApplyRequest approveSubmitReq);

    }
}
