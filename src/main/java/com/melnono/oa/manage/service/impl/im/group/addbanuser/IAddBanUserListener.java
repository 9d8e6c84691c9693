/*
 * Outcome callbacks for AddBanUserService; success carries no payload, failure the server message.
 */
package com.melnono.oa.manage.service.impl.im.group.addbanuser;

public interface IAddBanUserListener {
    
    void success();
    
    void failure(String s);
}
