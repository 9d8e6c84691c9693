/*
 * Reports whether a system message push succeeded, or gives the server error text.
 */
package com.melnono.oa.manage.service.impl.pushystemmsg;

public interface IPushSystemMsgListener {

    void success();

    void failure(String errorMessage);

}
