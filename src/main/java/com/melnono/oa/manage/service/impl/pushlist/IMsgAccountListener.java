/*
 * Receives the total message count, or the server's error text on failure.
 */
package com.melnono.oa.manage.service.impl.pushlist;

public interface IMsgAccountListener {

    void success(Long msgAccount);

    void failure(String errorMessage);

}
