/*
 * Adds no fields, so it holds exactly what BaseResponse holds.
 */
package com.melnono.oa.manage.entity.request;

import com.melnono.oa.manage.entity.base.BaseResponse;

public class MIneFeedBackResponse extends BaseResponse {
}
