/*
 * Callbacks for DeleteGroupService: no payload on success, the server message on failure.
 */
package com.melnono.oa.manage.service.impl.im.group.deletegroup;

public interface IDeleteGroupListener {

    void success();

    void failure(String failureMessage);
}
