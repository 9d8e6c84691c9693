/*
 * Declares no fields, so the body holds only what BaseRequest itself defines.
 */
package com.melnono.oa.manage.entity.request;

import com.melnono.oa.manage.entity.base.BaseRequest;

public class RelatedTravelApplyRequest extends BaseRequest {

}
