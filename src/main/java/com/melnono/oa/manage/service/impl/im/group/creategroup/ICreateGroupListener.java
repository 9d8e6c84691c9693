/*
 * Callbacks for CreateGroupService: the created group entity on success, the server message on
 * failure.
 */
package com.melnono.oa.manage.service.impl.im.group.creategroup;

import com.melnono.oa.manage.entity.im.entity.IMCreateGroupEntity;

public interface ICreateGroupListener {

    void success(IMCreateGroupEntity imCreateGroupEntity);

    void failure(String s);

}
