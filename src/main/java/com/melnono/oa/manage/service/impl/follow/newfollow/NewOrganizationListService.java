/*
 * Loads the organization units under one parent id. getOrganizationList puts pid on an
 * OrganizationListRequest and sends it through the ServiceFactory singleton's organizationList
 * call. It then forwards either the reply's organizationListItems or the NetError to an
 * IOrganizationListListener.
 */
package com.melnono.oa.manage.service.impl.follow.newfollow;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.OrganizationListRequest;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.follow.IOrganizationListListener;

import retrofit2.Call;

/**
 * OA通讯录服务
 *
 */
public class NewOrganizationListService {

    private static final String TAG = "OrganizationListService";

    public synchronized void getOrganizationList(int pid, final IOrganizationListListener organizationListListener) {
        OrganizationListRequest organizationListRequest = new OrganizationListRequest();
        // pid is sent as given, with no range check, so 0 or negative values reach the server
        // unchanged.
        organizationListRequest.pid = pid;
        Call call = ServiceFactory.getInstance().getIehrService().organizationList(organizationListRequest);
        ServiceFactory.getInstance().httpRequest(call,
                new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T response, Call call) {
                        // The cast assumes organizationList answers with an
                        // OrganizationListResponse. organizationListListener must be non-null,
                        // because both callbacks call it without a check.
                        OrganizationListResponse organizationListResponse = (OrganizationListResponse) response;

                        organizationListListener.success(organizationListResponse.organizationListItems);
                    }

                    @Override
                    public void onFailure(NetError error, Call call) {
                        organizationListListener.failure(error);
                    }
                });

    }

}
