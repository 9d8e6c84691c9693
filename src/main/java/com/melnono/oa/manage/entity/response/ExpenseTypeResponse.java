/*
 * Adds no fields, so only what BaseResponse declares is read from the reply.
 */
package com.melnono.oa.manage.entity.response;

import com.melnono.oa.manage.entity.base.BaseResponse;

public class ExpenseTypeResponse extends BaseResponse {
}
