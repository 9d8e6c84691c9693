/*
 * Sends the detail screen's requests to their services and passes each result to the attached
 * view. These are the address detail lookup, an SDK token fetch and a follow (attention) change.
 * Each service instance is created once per presenter and reused for every call. Success and
 * failure callbacks check mView, so results that arrive while mView is null are dropped. The one
 * exception is a token failure, which shows a toast instead of reaching the view.
 */
package com.melnono.oa.ui.home.work.monitor.detail.addressdetail;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.response.YingShiSDKTokenResponse;
import com.melnono.oa.manage.service.impl.monitor.IYSSdkTokenListener;
import com.melnono.oa.manage.service.impl.monitor.MonitorTokenService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.monitor.detail.AddAttentionListener;
import com.melnono.oa.ui.home.work.monitor.detail.AddAttentionRequest;
import com.melnono.oa.ui.home.work.monitor.detail.AddAttentionService;

public class AddressDetailPresenter extends BasePresenter<IAddressDetailontract.IAddressDetailView> implements IAddressDetailontract.IAddressDetailPresenter {


    private final AddressDetailService addressDetailService = new AddressDetailService();

    private final MonitorTokenService tokenService = new MonitorTokenService();

    private final AddAttentionService addAttentionService = new AddAttentionService();

    public AddressDetailPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getAddressDetail(String lon, String lat, String id) {
        // The coordinate and id strings are copied into the request unchanged, with no parsing or
        // checks, so their format must already match what the server expects.
        AddressDetailRequest request = new AddressDetailRequest();
        request.lon = lon;
        request.lat = lat;
        request.id = id;
        addressDetailService.getAddressDetail(request, new AddressDetailListener() {
            @Override
            public void getAddressDetail(AddressDetailResponse response) {
                if (mView != null) {
                    mView.getAddressDetail(response);
                }
            }

            @Override
            public void getFail(NetError error) {
                if (mView != null) {
                    mView.getFail(error);
                }
            }
        });
    }

    @Override
    public void getYsSDKToken() {
        tokenService.getYingShiSDKToken(new IYSSdkTokenListener() {
            @Override
            public void getYSSdkTokenSuccess(YingShiSDKTokenResponse response) {
                // A success without a response or without response.data is discarded silently,
                // with no toast and no view callback.
                if (null != response && null != response.data && null != mView) {
                    mView.getYingShiToken(response);
                }
            }

            @Override
            public void getYSSdkTokenFailure(String errorMsg) {
                // A token failure is shown only as a short toast, and the view never hears of it.
                ToastAlert.showShort(errorMsg);
            }
        });
    }

    @Override
    public void addAttention(int data_id, int type, int operate_type, int user_id) {
        AddAttentionRequest request = new AddAttentionRequest();
        request.data_id = data_id;
        request.type = type;
        request.operate_type = operate_type;
        request.user_id = user_id;
        // The response body is not inspected, so the view learns only that the call succeeded, not
        // its content.
        addAttentionService.addAttention(request, new AddAttentionListener() {
            @Override
            public void addAttention(BaseResponse response) {
                if (mView != null) {
                    mView.AddAttentionSuccess();
                }
            }

            @Override
            public void fail(NetError error) {
                if (mView != null) {
                    mView.AddAttentionFail(error);
                }
            }
        });
    }


}
