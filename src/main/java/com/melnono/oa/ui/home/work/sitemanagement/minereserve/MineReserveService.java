/*
 * Builds the bookrecorder call from the given filters and paging values and hands it to
 * ServiceFactory's httpRequest. It turns that request's generic success and failure callbacks into
 * the typed IBookRecorderListener ones.
 */
package com.melnono.oa.ui.home.work.sitemanagement.minereserve;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.sitemanagement.bean.BookRecorderBean;

import retrofit2.Call;

/**
 *   连接器,接口方法的调用方法写在这里面
 */

public class MineReserveService {

    /**
     * The listener must not be null, because both callbacks call it without a check.
     */
    public synchronized void getBookrecorder(int creator_id, String choice_date, String start_time, String choice_end_time, int page, int page_size, final IBookRecorderListener iBookRecorderListener) {

        Call<BookRecorderBean> call = ServiceFactory.getInstance().getiMonitorService().bookrecorder(creator_id, choice_date,start_time,choice_end_time,page,page_size);
        IOAServiceListener listener = new IOAServiceListener() {

            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                // The cast relies on the response being the BookRecorderBean that the call above
                // declares; any other BaseResponse would throw ClassCastException here.
                BookRecorderBean mBookrecorder = (BookRecorderBean) response;
                iBookRecorderListener.success(mBookrecorder);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                iBookRecorderListener.failure(error);
            }
        };
        ServiceFactory.getInstance().httpRequest(call, listener);
    }

}
