/*
 * Callbacks for BanInfoService: the ban info entity on success, the server message on failure.
 */
package com.melnono.oa.manage.service.impl.im.group.baninfo;

import com.melnono.oa.manage.entity.im.entity.BanInfoEntity;

public interface IBanInfoListener {

    void success(BanInfoEntity banInfoEntity);

    void failure(String s);
}
