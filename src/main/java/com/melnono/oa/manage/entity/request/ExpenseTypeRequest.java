/*
 * Declares no fields, so its JSON holds only what BaseRequest contributes.
 */
package com.melnono.oa.manage.entity.request;

import com.melnono.oa.manage.entity.base.BaseRequest;

public class ExpenseTypeRequest extends BaseRequest {
}
