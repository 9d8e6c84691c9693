/*
 * Presenter for the contacts screen that calls the organization and follow-list services and
 * passes their results to the attached view. Null results become empty lists, so the view always
 * gets a list. An organization-load failure is passed on through the success callback with an
 * empty list, so the view always goes on to the follow request. A follow-list failure is passed on
 * with an empty list and the server message. Each callback is skipped when no view is attached.
 */
package com.melnono.oa.ui.home.contacts;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;
import com.melnono.oa.manage.service.impl.follow.FollowDataService;
import com.melnono.oa.manage.service.impl.follow.IFollowDataListener;
import com.melnono.oa.manage.service.impl.follow.IOrganizationListListener;
import com.melnono.oa.manage.service.impl.follow.OrganizationListService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ContactPresenter extends BasePresenter<IContactContract.IContactView> implements IContactContract.IContactPresenter {

    private OrganizationListService organizationListService;
    private FollowDataService followDataService;

    public ContactPresenter(Activity activity) {
        super( activity );
        organizationListService = new OrganizationListService();
        followDataService = new FollowDataService();
    }

    @Override
    public void obtainOrganizationData() {
        int organizationType = 0;
        // 0 is the only organization type this presenter sends to the service.
        organizationListService.getOrganizationList( organizationType, new IOrganizationListListener() {
            @Override
            public void success(List<OrganizationListResponse.OrganizationListItem> organizationListItems) {
                // A null list becomes an empty one, so the formatter and fragment never get null
                // here.
                if (organizationListItems == null) {
                    organizationListItems = new ArrayList<OrganizationListResponse.OrganizationListItem>();
                }
                // With no view attached the result is dropped.
                if (mView != null)
                    mView.obtainOrganizationDataSuccess( organizationListItems );
            }

            @Override
            public void failure(NetError netError) {
                // Failure is reported through obtainOrganizationDataSuccess with an empty list, so
                // the fragment's chain goes on to the follow request;
                // obtainOrganizationDataFailure is never called from here.
                List<OrganizationListResponse.OrganizationListItem> organizationListItems = new ArrayList<OrganizationListResponse.OrganizationListItem>();
                if (mView != null)
                    mView.obtainOrganizationDataSuccess( organizationListItems );
            }
        } );
    }

    @Override
    public void obtainFollowListData() {
        followDataService.getFollowData( new IFollowDataListener() {
            @Override
            public void success(List<FollowDataResponse.FollowDataItem> followDataItemList, Boolean isNeedEnableLoad) {
                if (followDataItemList == null) {
                    followDataItemList = new ArrayList<FollowDataResponse.FollowDataItem>();
                }
                if (mView != null)
                    mView.obtainFollowListDataSuccess( followDataItemList );
            }

            @Override
            public void failure(NetError netError) {
                // An empty list plus the server message is sent; the fragment compares that
                // message with its network-error text to decide between the list and the retry
                // panel.
                List<FollowDataResponse.FollowDataItem> followDataItemList = new ArrayList<FollowDataResponse.FollowDataItem>();
                if (mView != null)
                    mView.obtainFollowListDataFailure( followDataItemList, netError.getmServerMessage() );
            }
        } );
    }


}
