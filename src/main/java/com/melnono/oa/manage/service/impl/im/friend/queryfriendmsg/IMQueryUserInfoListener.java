/*
 * Callback pair through which IMQueryUserInfoService reports the outcome of its user-info request.
 */
package com.melnono.oa.manage.service.impl.im.friend.queryfriendmsg;

import com.melnono.oa.manage.entity.im.entity.IMQueryUserInfoEntity;

public interface IMQueryUserInfoListener {

    void successs(IMQueryUserInfoEntity imQueryUserInfoEntity);
    
    void failure(String s);
}
