/*
 * Declares the MVP contract for a donation project's detail screen. The presenter has one method
 * for each model call: detail, getDonate, paged progress list, U-coin donation and certificate
 * info. The model returns each of these as an RxJava Observable of Result. The view receives
 * outcomes through callbacks for certificate info, the progress list, a successful join and a
 * loading flag.
 */
package com.alrerio.www.module_main.love.mvp.contranct;

import android.content.Context;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;
import com.alrerio.www.module_main.love.bean.CertificateInfoBean;
import com.alrerio.www.module_main.love.bean.DonateDate;
import com.alrerio.www.module_main.love.bean.DonateSuccessData;
import com.alrerio.www.module_main.love.bean.LoveDonateInfo;
import com.alrerio.www.module_main.love.bean.LoveDonateProgressListBean;

import io.reactivex.Observable;

import java.util.List;

public interface LoveDonateInfoContranct {
    interface LoveDonateInfoModel extends BaseModel {
        Observable<Result<LoveDonateInfo>> getLoveDonateInfo(String donationId, int page, String keyword, String sort);

        Observable<Result<DonateDate>> getDonate(String donationId, String name, String mobile, String order_Id, String money, String leaveWords);

        /**
         * Takes page and pageSize explicitly, while the detail call takes only a page.
         */
        Observable<Result<List<LoveDonateProgressListBean>>> getDonateProgressList(int page, int pageSize, String donationId);

        Observable<Result<DonateSuccessData>> getDonateU(String donationId, String name, String mobile, String order_Id, String money, String leaveWords);//u币捐赠

        Observable<Result<CertificateInfoBean>> getCertificateInfo(String donationId);//认证信息
    }

    interface LoveDonateInfoView extends MvpView {
        /**
         * Receives a CertificateInfoBean, the type that getCertificateInfo returns, not the
         * DonateSuccessData returned by getDonateU.
         */
        void donateSuccess(CertificateInfoBean certificateInfoBean);

        void progressSuccess(List<LoveDonateProgressListBean> progressList);

        /**
         * Takes the same six donation arguments as getDonate and getDonateU plus payType, so the
         * view gets back exactly what was submitted.
         */
        void joinSuccess(String donationId, String name, String mobile, String order_Id, String money, String leaveWords, String payType);

        void isLoadData(boolean isLoad);
    }


    abstract class LoveDonateInfoPresenter extends BasePreaenter<LoveDonateInfoView, LoveDonateInfoModel> {
        /**
         * Only this presenter method takes a Context; the model's getLoveDonateInfo has no Context
         * parameter.
         */
        public abstract void getLoveDonateInfo(String donationId, int page, String keyword, String sort, final Context context);

        public abstract void getDonate(String donationId, String name, String mobile, String order_Id, String money, String leaveWords);

        public abstract void getDonateProgressList(int page, int pageSize, String donationId);

        public abstract void getDonateU(String donationId, String name, String mobile, String order_Id, String money, String leaveWords);//u币捐赠

        public abstract void getCertificateInfo(String donationId);//认证信息
    }

}
