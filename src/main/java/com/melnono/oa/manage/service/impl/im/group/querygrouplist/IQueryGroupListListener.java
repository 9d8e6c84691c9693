/*
 * Callbacks for a group-list query, receiving the whole IMQueryGroupListResponse or the server's
 * failure message.
 */
package com.melnono.oa.manage.service.impl.im.group.querygrouplist;

import com.melnono.oa.manage.entity.im.response.IMQueryGroupListResponse;

public interface IQueryGroupListListener {
    void success(IMQueryGroupListResponse imQueryGroupListResponse);
    void failure(String mServerMessage);
}
