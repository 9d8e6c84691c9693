/*
 * Adds no fields, so it sends only what the base request holds.
 */
package com.melnono.oa.manage.entity.request;

import com.melnono.oa.manage.entity.base.BaseRequest;

public class NotificationListRequest1 extends BaseRequest{

}
