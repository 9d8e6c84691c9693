/*
 * Fetches one department's sub-departments and its staff through two services created in the
 * constructor, then forwards each result to the attached view. Each request answers through a
 * callback, and every callback checks mView first, so a result arriving after the view is gone is
 * dropped. Failures pass only the server message from NetError to the view.
 */
package com.melnono.oa.ui.home.contacts.organizationstructure;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;
import com.melnono.oa.manage.service.impl.follow.IFollowDataListener;
import com.melnono.oa.manage.service.impl.follow.IOrganizationListListener;
import com.melnono.oa.manage.service.impl.follow.OrganizationListService;
import com.melnono.oa.manage.service.impl.follow.StaffDataService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

public class OrganizationStructurePresenter extends BasePresenter<IOrganizationStructureContract.IOrganizationStructureView> implements
        IOrganizationStructureContract.IOrganizationStructurePresenter {
    private OrganizationListService organizationListService;
    private StaffDataService staffDataService;

    public OrganizationStructurePresenter(Activity activity) {
        super(activity);
        organizationListService = new OrganizationListService();
        staffDataService = new StaffDataService();
    }

    @Override
    public void getOrganizationStructure(int nodeId) {
        // nodeId selects which level's sub-departments are requested; the list is handed to the
        // view as received.
        organizationListService.getOrganizationList(nodeId, new IOrganizationListListener() {
            @Override
            public void success(List<OrganizationListResponse.OrganizationListItem> organizationListItemList) {
                if (mView != null) {
                    mView.callBackOrganizationDataSuccess(organizationListItemList);
                }
            }

            @Override
            public void failure(NetError netError) {
                if (mView != null) {
                    mView.callBackOrganizationDataFailure(netError.getmServerMessage());
                }
            }
        });
    }

    @Override
    public void getStaffListInfo(int deptId, boolean appendPage) {
        // deptId and appendPage are passed through unchanged, with null and false for the other
        // arguments. The enableLoad flag from the service reaches the view as is.
        staffDataService.getStaffData(deptId, new IFollowDataListener() {
            @Override
            public void success(List<FollowDataResponse.FollowDataItem> followDataItemList, Boolean enableLoad) {
                if (mView != null) {
                    mView.callBackStaffDataSuccess(followDataItemList, enableLoad);
                }
            }

            @Override
            public void failure(NetError netError) {
                if (mView != null) {
                    mView.callBackStaffDataFailure(netError.getmServerMessage());
                }
            }
        }, null, false, appendPage);
    }
}
