/*
 * Presenter for the donation-progress screen. It only wires the view to the empty
 * DonateProgressInfoModel.
 */
package com.alrerio.www.module_main.love.mvp.presenter;

import com.alrerio.www.module_main.love.mvp.contranct.DonateProgressInfoContranct;
import com.alrerio.www.module_main.love.mvp.model.DonateProgressInfoModel;

public class DonateProgressInfoPresenter extends DonateProgressInfoContranct.LoveDonatePresenter {

    /**
     * mView and mModel are fields inherited from the contract's presenter base class, and they
     * must be set here before any use.
     */
    public DonateProgressInfoPresenter(DonateProgressInfoContranct.DonateProgressInfoView iView) {
        mView = iView;
        mModel = new DonateProgressInfoModel();
    }
}
