/*
 * Declares no fields; only what BaseResponse defines is read from the reply.
 */
package com.melnono.oa.manage.entity.response;

import com.melnono.oa.manage.entity.base.BaseResponse;

public class LoanApplyResponse extends BaseResponse {

}
