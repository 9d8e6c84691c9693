/*
 * Adds no fields, so only the base request's contents are sent.
 */
package com.melnono.oa.manage.entity.request;

import com.melnono.oa.manage.entity.base.BaseRequest;

public class OpeningBankRequest extends BaseRequest {

}
