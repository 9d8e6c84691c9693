/*
 * Callbacks for BanstatusService: the ban status entity on success, the server message on failure.
 */
package com.melnono.oa.manage.service.impl.im.group.banstatus;

import com.melnono.oa.manage.entity.im.entity.BanStatusEntity;

public interface IBanstatusListener {
    void success(BanStatusEntity banStatusEntity);
    void failure(String s);
}
