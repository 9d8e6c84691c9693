/*
 * Receives the outcome of a relation check: the full response, or the server's error message.
 */
package com.melnono.oa.manage.service.impl.im.friend.checkrelation;

import com.melnono.oa.manage.entity.im.response.IMCheckRelationResponse;

public interface ICheckRelationListener {

    void success(IMCheckRelationResponse response);

    void failure(String message);

}
