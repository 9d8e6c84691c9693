/*
 * Builds the booking requests from the monitor service in ServiceFactory and runs them, forwarding
 * each reply to the caller's listener. The detail request uses httpRequest and adapts its reply to
 * IBookRecorderDetailListener by casting it to BookDetailBean. Cancel and time change use
 * httpRequestNew and pass the reply on through an IOAServiceListener. Each method is synchronized
 * on the service instance.
 */
package com.melnono.oa.ui.home.work.sitemanagement.minereserve;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.sitemanagement.bean.BookDetailBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ChangeTimeBean;

import retrofit2.Call;

public class MineReserveDetailService {

    public synchronized void getBookDetail(int bookId, final IBookRecorderDetailListener getlistener) {
        Call call = ServiceFactory.getInstance().getiMonitorService().bookdetail(bookId);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call iOACall) {
                // A reply of any type other than BookDetailBean throws ClassCastException in this
                // cast.
                BookDetailBean bookDetailBean = (BookDetailBean) t;
                getlistener.success(bookDetailBean);
            }

            @Override
            public void onFailure(NetError netError, Call iOACall) {
                getlistener.failure(netError);
            }
        });
    }

    public synchronized void delbook(String bookId, final IOAServiceListener iSetAddressListener) {
        Call call = ServiceFactory.getInstance().getiMonitorService().delbook(bookId);
        ServiceFactory.getInstance().httpRequestNew(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call iOACall) {
                // The reply is forwarded unchanged, and the presenter does the cast.
                iSetAddressListener.onSuccess(t,iOACall);
            }
            @Override
            public void onFailure(NetError netError, Call iOACall) {
                iSetAddressListener.onFailure(netError,iOACall);
            }
        });
    }

    public synchronized void changetime(String bookId, String state, String delaytime, final IOAServiceListener iSetAddressListener) {
        // delaytime may be null, which is how the presenter requests an early end.
        Call call = ServiceFactory.getInstance().getiMonitorService().changetime(bookId, state, delaytime);
        ServiceFactory.getInstance().httpRequestNew(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call iOACall) {
                // Because of this cast, only a ChangeTimeBean reply reaches the listener; any
                // other type throws here first.
                ChangeTimeBean changeTimeBean  = (ChangeTimeBean) t;
                iSetAddressListener.onSuccess(changeTimeBean, iOACall);
            }
            @Override
            public void onFailure(NetError netError, Call iOACall) {
                iSetAddressListener.onFailure(netError,iOACall);
            }
        });
    }
}
