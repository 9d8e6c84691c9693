/*
 * System user info callback: success receives the entity, failure only a plain message string.
 */
package com.melnono.oa.manage.service.impl.obtainsystemuserinfo;

import com.melnono.oa.manage.entity.im.entity.SystemUserInfoEntity;

public interface ObtainSystemUserInfoListener {
    void success(SystemUserInfoEntity systemUserInfoEntity);

    void failure(String tip);
}
