/*
 * Loads organization nodes, a node's staff and the followed-people list through three services and
 * forwards each result to the attached view. Each success callback turns a null list into an empty
 * one, so the view always receives a list. Every callback is skipped while mView is null.
 * Organization results carry the requested node id on both success and failure, so the view can
 * tell which node a response is for.
 */
package com.melnono.oa.ui.commonui.selectstaff;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;
import com.melnono.oa.manage.service.impl.follow.FollowDataService;
import com.melnono.oa.manage.service.impl.follow.IFollowDataListener;
import com.melnono.oa.manage.service.impl.follow.IOrganizationListListener;
import com.melnono.oa.manage.service.impl.follow.OrganizationListService;
import com.melnono.oa.manage.service.impl.follow.StaffDataService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SelectStaffPresenter extends BasePresenter<ISelectStaffContract.ISelectStaffView> implements ISelectStaffContract.ISelectStaffPresenter{

    private OrganizationListService organizationListService;
    private FollowDataService followDataService;

    private StaffDataService staffDataService;

    public SelectStaffPresenter(Activity activity) {
        super(activity);
        organizationListService = new OrganizationListService();
        followDataService = new FollowDataService();
        staffDataService = new StaffDataService();
    }

    @Override
    public void obtainOrganizationData(int nodeId) {
        // currentNodeId is the id this request was made with, captured so the callback can hand it
        // back to the view along with the result.
        final int currentNodeId = nodeId;
        organizationListService.getOrganizationList(nodeId, new IOrganizationListListener() {
            @Override
            public void success(List<OrganizationListResponse.OrganizationListItem> organizationListItemList) {
                if (organizationListItemList == null){
                    organizationListItemList = new ArrayList<>();
                }
                if (mView != null){
                    mView.obtainOrganizationDataSuccess(organizationListItemList,currentNodeId);
                }
            }

            @Override
            public void failure(NetError netError) {
                if (mView != null){
                    mView.obtainOrganizationDataFailure(netError,currentNodeId);
                }
            }
        });
    }

    @Override
    public void getLastStaffListInfo(int nodeId, final boolean isRefresh) {
        // isRefresh is passed both to the service and back to the view callback, so the view can
        // tell a refresh from a follow-on load.
        staffDataService.getStaffData(nodeId, new IFollowDataListener() {
            @Override
            public void success(List<FollowDataResponse.FollowDataItem> followDataItemList,Boolean isEnableLoad) {
                if (followDataItemList == null){
                    followDataItemList = new ArrayList<>();
                }
                if (mView != null){
                    mView.callBackStaffDataSuccess(followDataItemList,isRefresh);
                }
            }

            @Override
            public void failure(NetError netError) {
                if (mView != null){
                    // Only the server message text reaches the view, not the whole NetError.
                    mView.callBackStaffDataFailure(netError.getmServerMessage());
                }
            }
        }, null, false, isRefresh);

    }

    @Override
    public void obtainFollowListData() {
        followDataService.getAllFollowData(new IFollowDataListener() {
            @Override
            public void success(List<FollowDataResponse.FollowDataItem> followDataItemList,Boolean isEnableLoad) {
                if (followDataItemList == null){
                    followDataItemList = new ArrayList<>();
                }
                if (mView != null){
                    mView.obtainFollowListDataSuccess(followDataItemList);
                }
            }

            @Override
            public void failure(NetError netError) {
                // A failed follow-list load still hands the view an empty list rather than the
                // error, so the view is called with the same kind of data as on success.
                List<FollowDataResponse.FollowDataItem> newDataList = new ArrayList<>();
                if (mView != null){
                    mView.obtainFollowListDataFailure(newDataList);
                }
            }
        });
    }

}
