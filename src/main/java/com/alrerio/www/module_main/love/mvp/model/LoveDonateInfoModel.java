/*
 * Data layer for a single donation's detail screen. Each method asks HttpManager for a
 * LoveDonateServiceApi implementation and passes its arguments through in the same order. It
 * returns the resulting Observable of the server's Result wrapper without changing it. The
 * presenter subscribes to that Observable through HttpManager.commonRequest.
 */
package com.alrerio.www.module_main.love.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.alrerio.www.module_main.love.api.LoveDonateServiceApi;
import com.alrerio.www.module_main.love.bean.CertificateInfoBean;
import com.alrerio.www.module_main.love.bean.DonateDate;
import com.alrerio.www.module_main.love.bean.DonateSuccessData;
import com.alrerio.www.module_main.love.bean.LoveDonateInfo;
import com.alrerio.www.module_main.love.bean.LoveDonateProgressListBean;
import com.alrerio.www.module_main.love.mvp.contranct.LoveDonateInfoContranct;

import io.reactivex.Observable;

import java.util.List;

public class LoveDonateInfoModel implements LoveDonateInfoContranct.LoveDonateInfoModel {

    @Override
    public Observable<Result<LoveDonateInfo>> getLoveDonateInfo(String donateid, int page, String pagesize, String order_by) {
        // No service reference is kept in a field, so every call looks the service up again.
        return HttpManager.newInstance().getService(LoveDonateServiceApi.class).getLoveDonateInfo(donateid,page,pagesize,order_by);
    }

    /**
     * getDonate and getDonateU take the same six strings but call different service methods.
     * getDonate yields DonateDate and getDonateU yields DonateSuccessData.
     */
    @Override
    public Observable<Result<DonateDate>> getDonate(String id, String amount, String op, String contribute_type, String contribute_count, String anonymous_or_not) {
        return HttpManager.newInstance().getService(LoveDonateServiceApi.class).getDonate(id,amount, op,contribute_type,contribute_count,anonymous_or_not);
    }

    @Override
    public Observable<Result<DonateSuccessData>> getDonateU(String id, String amount, String op, String contribute_type, String contribute_count, String anonymous_or_not) {
        return HttpManager.newInstance().getService(LoveDonateServiceApi.class).getDonateU(id,amount, op,contribute_type,contribute_count,anonymous_or_not);
    }

    /**
     * Here page and pagesize are ints, while getLoveDonateInfo takes pagesize as a String.
     */
    @Override
    public Observable<Result< List<LoveDonateProgressListBean>>>  getDonateProgressList(int page, int pagesize, String donation_id) {
        return HttpManager.newInstance().getService(LoveDonateServiceApi.class).getDonateProgressList(page,pagesize,donation_id);
    }

    /**
     * Fetches the certificate data for the given id, which
     * LoveDonateInfoPresenter.getCertificateInfo hands to the view.
     */
    @Override
    public Observable<Result<CertificateInfoBean>> getCertificateInfo(String id) {
        return HttpManager.newInstance().getService(LoveDonateServiceApi.class).getCertificateInfo(id);
    }




}
