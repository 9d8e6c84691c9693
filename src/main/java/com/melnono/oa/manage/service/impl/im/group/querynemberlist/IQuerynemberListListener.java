/*
 * Callbacks for a group member-list query, receiving the full IMQuerynemberListResponse or the
 * server's failure message.
 */
package com.melnono.oa.manage.service.impl.im.group.querynemberlist;

import com.melnono.oa.manage.entity.im.response.IMQuerynemberListResponse;

public interface IQuerynemberListListener {
    void success(IMQuerynemberListResponse imQuerynemberListResponse);
    void failure(String mServerMessage);
}
