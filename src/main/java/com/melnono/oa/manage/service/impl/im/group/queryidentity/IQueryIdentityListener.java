/*
 * Callbacks for a group identity query, giving the ConstantIdEntity or the server's failure
 * message.
 */
package com.melnono.oa.manage.service.impl.im.group.queryidentity;

import com.melnono.oa.manage.entity.entity.ConstantIdEntity;

public interface IQueryIdentityListener {
    void success(ConstantIdEntity constantIdEntity);
    void failure(String mServerMessage);
}
