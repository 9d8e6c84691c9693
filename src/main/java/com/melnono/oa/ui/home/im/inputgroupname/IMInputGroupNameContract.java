/*
 * Declares the two sides of the group name screen: the presenter starts either a group creation or
 * a rename, and the view receives a success or failure callback for each.
 */
package com.melnono.oa.ui.home.im.inputgroupname;

import com.melnono.oa.manage.entity.im.entity.IMCreateGroupEntity;
import com.melnono.oa.manage.entity.im.request.IMCreateGroupRequest;
import com.melnono.oa.manage.entity.im.request.IMUpdateGroupNameRequest;

public class IMInputGroupNameContract {
    interface View {
        void createGroupSuccess(IMCreateGroupEntity iMCreateGroupResponse);
        void createGroupFailure(String error);

        void modifyGroupNameSuccess();
        void modifyGroupNameFailure(String error);
    }

    interface Presenter {
        void createGroup(IMCreateGroupRequest request);

        void modifyGroupName(IMUpdateGroupNameRequest request);
    }
}
