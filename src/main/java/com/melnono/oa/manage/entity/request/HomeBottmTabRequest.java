/*
 * Declares no fields; only what BaseRequest contributes is sent.
 */
package com.melnono.oa.manage.entity.request;

import com.melnono.oa.manage.entity.base.BaseRequest;

public class HomeBottmTabRequest extends BaseRequest {
}
