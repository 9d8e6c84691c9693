/*
 * Carries the manager screen's requests to the GroupManagerService singleton and hands each result
 * back to the view. getGroupManagerList fetches the list for one group; deleteGroupManager wraps a
 * single user id in a request and asks the service to remove it. Every callback checks mView
 * first, so a result that arrives when mView is null is dropped without error.
 */
package com.melnono.oa.ui.home.im.groupmanagement.setmanager;

import android.app.Activity;

import com.melnono.oa.manage.entity.im.entity.GroupManagerCollectionEntity;
import com.melnono.oa.manage.entity.im.request.AddGroupManagerRequest;
import com.melnono.oa.manage.service.impl.im.group.groupmanager.GroupManagerService;
import com.melnono.oa.manage.service.impl.im.group.groupmanager.IGroupManagerListener;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SettingGroupManagerPresenter extends BasePresenter<ISettingGroupManagerContract.View> implements ISettingGroupManagerContract.Presenter {
    public SettingGroupManagerPresenter(Activity activity) {
        super(activity);
    }

    public void getGroupManagerList(Long groupId) {
        // The groupId is passed as received, including -1 if the activity got no extra.
        GroupManagerService.getInstance().getGroupManagerData(groupId, new IGroupManagerListener.IGetGroupManagerList() {
            public void success(GroupManagerCollectionEntity groupManagerCollectionEntity) {
                if (SettingGroupManagerPresenter.this.mView != null) {
                    SettingGroupManagerPresenter.this.mView.queryGroupManagerDataSuccess(groupManagerCollectionEntity);
                }
            }

            public void failure(String errorMsg) {
                if (SettingGroupManagerPresenter.this.mView != null) {
                    SettingGroupManagerPresenter.this.mView.queryGroupManagerDataFailure(errorMsg);
                }
            }
        });
    }

    public void deleteGroupManager(Long groupId, Long id) {
        // Removal uses the AddGroupManagerRequest type, filled with one id. Example: groupId 7 and
        // id 42 give groupId=7, userIdList=[42].
        AddGroupManagerRequest addGroupManagerRequest = new AddGroupManagerRequest();
        List<Long> idList = new ArrayList();
        idList.add(id);
        addGroupManagerRequest.groupId = groupId;
        addGroupManagerRequest.userIdList = idList;
        GroupManagerService.getInstance().deleteGroupManagerData(addGroupManagerRequest, new IGroupManagerListener.IDeleteGroupManagerList() {
            // On success the view is told only that removal finished; it then reloads the list
            // itself.
            public void success() {
                if (SettingGroupManagerPresenter.this.mView != null) {
                    SettingGroupManagerPresenter.this.mView.deleteGroupManagerSyccess();
                }
            }

            public void failure(String errorMsg) {
                if (SettingGroupManagerPresenter.this.mView != null) {
                    SettingGroupManagerPresenter.this.mView.deleteGroupManagerFailure(errorMsg);
                }
            }
        });
    }
}
