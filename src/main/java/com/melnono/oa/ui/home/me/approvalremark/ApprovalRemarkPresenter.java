/*
 * Connects the remark screen to ApprovalRemarkService. It fetches the saved remark list and
 * deletes single remarks, passing each outcome to the view. The last fetched list is kept in
 * mApprovalRemarkList.
 */
package com.melnono.oa.ui.home.me.approvalremark;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.NameEntity;
import com.melnono.oa.manage.entity.response.ApprovalRemarkListResponse;
import com.melnono.oa.manage.service.impl.approvalremark.ApprovalRemarkService;
import com.melnono.oa.manage.service.impl.approvalremark.IApprovalRemarkDeleteListener;
import com.melnono.oa.manage.service.impl.approvalremark.IApprovalRemarkListListener;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ApprovalRemarkPresenter extends BasePresenter<IApprovalRemarkContracts.IApprovalRemarkView> implements IApprovalRemarkContracts.IApprovalRemarkPresenter {


    ApprovalRemarkService mApprovalRemarkService = new ApprovalRemarkService();

    /**
     * Replaced by the service's list on every successful load, not merged with it.
     */
    List<NameEntity> mApprovalRemarkList = new ArrayList<>();

    public ApprovalRemarkPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void loadApprovalRemarkList() {
        mApprovalRemarkService.getApprovalRemarkList(new IApprovalRemarkListListener() {
            @Override
            public void success(ApprovalRemarkListResponse data) {
                // A missing list becomes an empty one, so the view always receives non-null data
                // and can show its empty state.
                if (data.approvalRemarkList == null) {
                    data.approvalRemarkList = new ArrayList<>();
                }
                mApprovalRemarkList = data.approvalRemarkList;
                if (mView != null) {
                    mView.loadDataSuccess(mApprovalRemarkList);
                }
            }

            @Override
            public void failure(NetError error) {
                if (mView != null) {
                    mView.loadDataFailure(error.getmServerMessage());
                }
            }
        });
    }

    /**
     * Fetches the list for a caller-supplied listener. The result goes only to that listener,
     * without updating mApprovalRemarkList or the view.
     */
    public void setApprovalRemark(IApprovalRemarkListListener listener) {
        mApprovalRemarkService.getApprovalRemarkList(listener);
    }

    @Override
    public void deleteApprovalRemark(Long id) {
        // Deleting does not touch the cached list; the view reloads after deleteDataSuccess
        // instead.
        mApprovalRemarkService.deleteApprovalRemark(id, new IApprovalRemarkDeleteListener() {
            @Override
            public void success() {
                // A result that arrives while mView is null is dropped.
                if (mView != null) {
                    mView.deleteDataSuccess();
                }
            }

            @Override
            public void failure(NetError error) {
                if (mView != null) {
                    mView.deleteDataFailure(error.getmServerMessage());
                }

            }
        });

    }
}
