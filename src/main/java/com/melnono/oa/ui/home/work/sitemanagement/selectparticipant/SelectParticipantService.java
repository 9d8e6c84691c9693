/*
 * Wraps two participant requests. Each builds a Retrofit call through ServiceFactory and hands it
 * to httpRequest. It then forwards the success or NetError to the caller's listener, casting the
 * response to the bean type of that call.
 */
package com.melnono.oa.ui.home.work.sitemanagement.selectparticipant;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ContactsBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.SearchContactsBean;

import retrofit2.Call;

/**
 * 选择参与人：按组织节点取人员、按关键字搜人员（都带上所选时段，服务端据此标出冲突）
 */
public class SelectParticipantService {

    /**
     * The synchronized lock covers only building and handing off the call. The later callbacks
     * arrive whenever httpRequest invokes its listener.
     */
    public synchronized void getContacts(int nodes_id, String choice_date, String start_time, String end_time,
                                         final IContactsListener listener) {
        Call<ContactsBean> call = ServiceFactory.getInstance().getiMonitorService().getContacts(nodes_id, choice_date, start_time, end_time);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                // The cast holds because the call was created as Call<ContactsBean>. The listener
                // must not be null, since it is called without a check.
                listener.success((ContactsBean) response);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                listener.failure(error);
            }
        });
    }

    /**
     * Same flow as getContacts, with keywords and a page number for paged search results.
     */
    public synchronized void searchuser(String keywords, String choice_date, String start_time, String end_time, int page,
                                        final ISearchContactsListener listener) {
        Call<SearchContactsBean> call = ServiceFactory.getInstance().getiMonitorService().searchuser(keywords, choice_date, start_time, end_time, page);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                listener.success((SearchContactsBean) response);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                listener.failure(error);
            }
        });
    }
}
