/*
 * Callbacks for a group-info query, giving the parsed QueryGroupInfoEntity or the server's failure
 * message.
 */
package com.melnono.oa.manage.service.impl.im.group.querygroupinfo;

import com.melnono.oa.manage.entity.im.entity.QueryGroupInfoEntity;

public interface IQueryGroupInfoListener {
    void queryGroupInfoSuccess(QueryGroupInfoEntity queryGroupInfoEntity);
    void queryGroupInfoFailure(String mServerMessage);
}
