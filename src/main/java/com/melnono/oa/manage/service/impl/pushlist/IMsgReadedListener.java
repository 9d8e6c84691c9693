/*
 * Reports success, or the server error text, for the mark-read and delete message requests.
 */
package com.melnono.oa.manage.service.impl.pushlist;

public interface IMsgReadedListener {

    void success();

    void failure(String errorMessage);

}
