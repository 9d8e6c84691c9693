/*
 * Forwards the screen's create and rename requests to two service objects and relays their results
 * back to the view. Each call passes an anonymous listener that checks mView before forwarding, so
 * a result arriving when no view is attached is dropped. The presenter shows no loading state
 * itself; the activity opens its loading dialog before calling and closes it in every callback.
 */
package com.melnono.oa.ui.home.im.inputgroupname;

import android.app.Activity;

import com.melnono.oa.manage.entity.im.entity.IMCreateGroupEntity;
import com.melnono.oa.manage.entity.im.request.IMCreateGroupRequest;
import com.melnono.oa.manage.entity.im.request.IMUpdateGroupNameRequest;
import com.melnono.oa.manage.service.impl.im.group.creategroup.CreateGroupService;
import com.melnono.oa.manage.service.impl.im.group.creategroup.ICreateGroupListener;
import com.melnono.oa.manage.service.impl.im.group.updategroupname.IUpdateGroupNameListener;
import com.melnono.oa.manage.service.impl.im.group.updategroupname.UpdataGroupNameService;
import com.melnono.oa.ui.base.BasePresenter;

public class IMInputGroupNamePresenter extends BasePresenter<IMInputGroupNameContract.View> implements IMInputGroupNameContract.Presenter{
    /**
     * One service instance per presenter, reused for every request it makes.
     */
    private CreateGroupService createGroupService = new CreateGroupService();
    private UpdataGroupNameService updataGroupNameService = new UpdataGroupNameService();

    public IMInputGroupNamePresenter (Activity context) {
        super(context);
    }

    @Override
    public void createGroup(IMCreateGroupRequest imCreateGroupRequest) {
        // The success callback passes the response entity on unchanged; the activity reads its
        // groupId and portrait.
        createGroupService.createGoup(imCreateGroupRequest, new ICreateGroupListener() {
            @Override
            public void success(IMCreateGroupEntity response) {
                if (mView != null) {
                    mView.createGroupSuccess(response);
                }
            }

            @Override
            public void failure(String error) {
                if (mView != null) {
                    mView.createGroupFailure(error);
                }
            }
        });
    }

    @Override
    public void modifyGroupName(IMUpdateGroupNameRequest imUpdateGroupNameRequest) {

        // Rename success carries no data, so the activity relies on its own stored name for the
        // follow-up event.
        updataGroupNameService.updateGroupName(imUpdateGroupNameRequest, new IUpdateGroupNameListener() {
            @Override
            public void success() {
                if (mView != null) {
                    mView.modifyGroupNameSuccess();
                }
            }

            @Override
            public void failure(String error) {
                if (mView != null) {
                    mView.modifyGroupNameFailure(error);
                }
            }
        });
    }
}
