/*
 * Defines the contract between the application screen and its presenter: the presenter interface
 * has no methods, and the view gets either the server response or a NetError after a submit.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;

public class IShiQianPresentationApplyContract {

    public interface IAdministrativePresentationApplyPresenter {}

    public interface IAdministrativePresentationApplyView {
        void createAndCommitDataSuccess(Common01Response common01Response);

        void createAndCommitDataFailure(NetError netError);
    }
}
