/*
 * Connects the group management screen to two sources: a BanInfoService owned by this presenter
 * and the shared GroupManagerService instance. Each method starts one request for a group id and
 * forwards its success or failure to the attached view.
 */
package com.melnono.oa.ui.home.im.groupmanagement;

import android.app.Activity;

import com.melnono.oa.manage.entity.im.entity.BanInfoEntity;
import com.melnono.oa.manage.entity.im.entity.GroupManagerCollectionEntity;
import com.melnono.oa.manage.service.impl.im.group.baninfo.BanInfoService;
import com.melnono.oa.manage.service.impl.im.group.baninfo.IBanInfoListener;
import com.melnono.oa.manage.service.impl.im.group.groupmanager.GroupManagerService;
import com.melnono.oa.manage.service.impl.im.group.groupmanager.IGroupManagerListener;
import com.melnono.oa.ui.base.BasePresenter;

public class GroupManagementPresenter extends BasePresenter<IGroupManagementContract.View> implements IGroupManagementContract.Presenter {
    private BanInfoService mBanInfoService = new BanInfoService();
    public GroupManagementPresenter(Activity mContext) {
        super(mContext);
    }

    @Override
    public void getBanInfo(Long groupId) {
        mBanInfoService.getBanInfo(groupId, new IBanInfoListener() {
            @Override
            public void success(BanInfoEntity banInfoEntity) {
                // The mView check keeps a reply from being delivered when no view is attached.
                if (mView != null) {
                    mView.getBanInfoSuccess(banInfoEntity);
                }
            }

            @Override
            public void failure(String s) {
                if (mView != null) {
                    mView.getBanInfoFailure(s);
                }
            }
        });
    }

    @Override
    public void getGroupManagerList(Long groupId) {
        // The manager list goes through the shared GroupManagerService.getInstance() rather than a
        // per-presenter service.
        GroupManagerService.getInstance().getGroupManagerData(groupId, new IGroupManagerListener.IGetGroupManagerList() {
            @Override
            public void success(GroupManagerCollectionEntity collectionEntity) {
                if (mView != null) {
                    mView.getGroupManagerListSuccess(collectionEntity);
                }
            }

            @Override
            public void failure(String s) {
                if (mView != null) {
                    mView.getGroupManagerListFailure(s);
                }
            }
        });
    }
}
