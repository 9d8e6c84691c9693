/*
 * Declares the MVP contract for a U-coin donation entry. The presenter takes the donation inputs
 * plus a Context, and the model returns a DonateSuccessData observable. On success the view gets
 * both the submitted inputs and that result.
 */
package com.alrerio.www.module_main.love.mvp.contranct;

import android.content.Context;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;
import com.alrerio.www.module_main.love.bean.DonateSuccessData;

import io.reactivex.Observable;

public interface LoveImportContranct {
    interface LoveImportModel extends BaseModel {
        Observable<Result<DonateSuccessData>> getDonateU(String donationId, String name, String mobile, String order_Id, String money, String leaveWords);//u币捐赠
    }

    interface LoveImportView extends MvpView {
        /**
         * Unlike joinSuccess in LoveDonateInfoContranct, this one also carries the
         * DonateSuccessData result.
         */
        void joinSuccess(String donationId, String name, String mobile, String order_Id, String money, String leaveWords, String payType, DonateSuccessData successData);

        void isLoadData(boolean isLoad);
    }

    abstract class LoveImportPresenter extends BasePreaenter<LoveImportView, LoveImportModel> {
        /**
         * Context is passed only on the presenter side; the model's getDonateU takes none.
         */
        public abstract void getDonateU(String donationId, String name, String mobile, String order_Id, String money, String leaveWords, Context context);//u币捐赠
    }

}
