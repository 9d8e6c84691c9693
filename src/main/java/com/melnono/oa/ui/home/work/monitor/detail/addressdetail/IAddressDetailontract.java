/*
 * Pairs the address-detail view and presenter interfaces. Each extends the matching attention
 * contract, so follow changes use the presenter's addAttention, whose results come back through
 * AddAttentionSuccess and AddAttentionFail on the view.
 */
package com.melnono.oa.ui.home.work.monitor.detail.addressdetail;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.YingShiSDKTokenResponse;
import com.melnono.oa.ui.home.work.monitor.detail.AddAttentionContract;

public interface IAddressDetailontract {


    interface IAddressDetailView extends AddAttentionContract.AddAttentionView {

        void getAddressDetail(AddressDetailResponse response);

        void getFail(NetError error);

        void getYingShiToken(YingShiSDKTokenResponse response);
    }


    interface IAddressDetailPresenter extends AddAttentionContract.AddAttentionPresenter {
        /**
         * The strings pass unchanged into the request, and the result returns through
         * getAddressDetail or getFail on the view.
         */
        void getAddressDetail(String lon, String lat, String id);

        void getYsSDKToken();
    }
}
